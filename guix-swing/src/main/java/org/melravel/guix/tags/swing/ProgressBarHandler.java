package org.melravel.guix.tags.swing;

import javax.swing.JProgressBar;
import javax.swing.event.ChangeListener;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The progress bar tag is generated as a JProgressBar; its value is reported by change events.
 */
public class ProgressBarHandler extends DefaultTagHandler {

    public ProgressBarHandler() {
        addProxyEventInfo("getValue", ChangeListener.class);
    }

    @Override
    public Class getClassToGenerate() {
        return JProgressBar.class;
    }
}
