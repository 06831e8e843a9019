package org.melravel.guix.tags.swing;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The tree tag is generated as a JTree built from its TreeNode children; its selection is reported
 * by tree selection events.
 */
public class TreeHandler extends DefaultTagHandler {

    public TreeHandler() {
        addProxyEventInfo("getSelectionPath", TreeSelectionListener.class);
        addProxyEventInfo("getLastSelectedPathComponent", TreeSelectionListener.class);
    }

    @Override
    public Class getClassToGenerate() {
        return JTree.class;
    }
}
