package org.melravel.guix.tags;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives the handler of a guix tag, or of a Java class, for the generation language.
 */
public class TagManager {

    /**
     * The guix tags. Their handlers are org.melravel.guix.tags.&lt;language&gt;.&lt;Tag&gt;Handler, loaded
     * by name so that the core does not depend on the targets.
     */
    protected static final List<String> TAGS = Arrays.asList("Application", "Button", "CheckBox",
            "ComboBox", "DialogBox", "HorizontalSplitPanel", "Label", "List", "MenuBar", "Menu",
            "MenuItem", "Panel", "PasswordField", "ProgressBar", "RadioButton", "ScrollPanel", "Tab",
            "TabPanel", "TextArea", "TextField", "Tree", "TreeNode", "VerticalSplitPanel", "Table",
            "Row", "Cell");

    protected static String generationLanguage;

    /**
     * Handlers by tag name or by qualified class name; null values are cached too.
     */
    protected static Map<String, TagHandler> handlers = new HashMap<String, TagHandler>();

    /**
     * Chooses the language ("swing" or "gwt") of the handlers; GuixCompiler calls it.
     */
    public static void setGenerationLanguage(String language) {
        if (language == null ? generationLanguage != null : !language.equals(generationLanguage)) {
            generationLanguage = language;
            handlers.clear();
        }
    }

    /**
     * True when the name is a guix tag, whether or not its handler is on the classpath.
     */
    public static boolean isGuixTag(String name) {
        return TAGS.contains(name) || getGuixClassHandler(name) != null;
    }

    /**
     * The handler of a guix tag name, or of the guix tag that generates a qualified Java class
     * name (e.g. "javax.swing.JTextField" gives the swing TextFieldHandler); null when none.
     */
    public static TagHandler getGuixClassHandler(String name) {
        if (name == null || generationLanguage == null) {
            return null;
        }
        if (!handlers.containsKey(name)) {
            TagHandler handler = null;
            if (name.indexOf('.') < 0) {
                try {
                    handler = (TagHandler) Class.forName("org.melravel.guix.tags." + generationLanguage + "." + name + "Handler").getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    // no handler for this name, or one that needs arguments (Table, Row, Cell)
                } catch (LinkageError e) {
                    // a handler whose target classes are missing
                }
            } else {
                for (String tag : TAGS) {
                    TagHandler th = getGuixClassHandler(tag);
                    if (th != null && th.getClassToGenerate() != null && th.getClassToGenerate().getName().equals(name)) {
                        handler = th;
                        break;
                    }
                }
            }
            handlers.put(name, handler);
        }
        return handlers.get(name);
    }
}
