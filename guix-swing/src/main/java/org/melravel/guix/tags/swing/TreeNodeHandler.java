package org.melravel.guix.tags.swing;

import javax.swing.tree.DefaultMutableTreeNode;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The tree node tag is generated as a DefaultMutableTreeNode.
 */
public class TreeNodeHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return DefaultMutableTreeNode.class;
    }
}
