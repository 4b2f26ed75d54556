/*
 * Wraps a single Modules.Module as a Holder, fixed at construction.
 */
package app.di;

import app.modules.Modules;

public final class ModuleHolder implements Holder {

    private final Modules.Module module;

    public ModuleHolder(Modules.Module module) {
        this.module = module;
    }

}
