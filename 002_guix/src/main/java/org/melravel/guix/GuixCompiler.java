package org.melravel.guix;

import java.io.File;

import org.melravel.guix.model.GuixModelObject;

/**
 * Reads one guix file into the model.
 */
public class GuixCompiler {

    public GuixCompiler(File file, GuixLauncher launcher, String classPackage, String generationLanguage) {
        // TODO(core helper)
    }

    // TODO(core helper): never null
    public GuixModelObject compile() {
        throw new UnsupportedOperationException("TODO");
    }

    public Long getLastModification() {
        throw new UnsupportedOperationException("TODO");
    }

    public boolean isFailed() {
        throw new UnsupportedOperationException("TODO");
    }
}
