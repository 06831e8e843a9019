package org.melravel.guix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.melravel.guix.generator.GuixGenerator;
import org.melravel.guix.generator.SwingGenerator;

/**
 * Command line: compiles every .guix file under a source directory.
 * <pre>
 * java org.melravel.guix.GuixMain srcDir destDir mainClass [generatorClass language] [launcherName]
 * </pre>
 * The generator defaults to SwingGenerator ("swing"), the launcher class to Main. The exit status
 * is 1 when the compile fails.
 */
public class GuixMain {

    public static void main(String[] args) throws ClassNotFoundException {
        if (args.length < 3) {
            System.err.println("usage: GuixMain srcDir destDir mainClass [generatorClass language] [launcherName]");
            System.exit(2);
        }
        File src = new File(args[0]);
        List<File> files = new ArrayList<File>();
        collect(src, files);
        Class<? extends GuixGenerator> generator = args.length > 4 ? Class.forName(args[3])
                .asSubclass(GuixGenerator.class) : SwingGenerator.class;
        if (!new GuixLauncher(files.toArray(new File[files.size()]), new File(args[1]), src,
                args[2], generator, args.length > 4 ? args[4] : "swing",
                args.length > 5 ? args[5] : "Main").compile())
            System.exit(1);
    }

    private static void collect(File dir, List<File> files) {
        for (File f : dir.listFiles()) {
            if (f.isDirectory())
                collect(f, files);
            else if (f.getName().endsWith(".guix"))
                files.add(f);
        }
    }
}
