// Stand-in for Fabric Loader's main entrypoint type; the loader is not available here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
