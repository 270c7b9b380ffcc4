/*
 * Compiles every Java source under the given roots in one javac run, with a classpath read from a
 * file plus a classes directory, and leaves out files whose name starts with "R$". Compilation
 * keeps going past errors. Afterwards only ERROR diagnostics are kept: each is written as one line
 * to OUT/errors.txt and counted under its folder. The per-folder counts go, sorted by folder, both
 * to standard output and to OUT/folders.txt, followed by a total line. Class files land in
 * OUT/classes, which is created first.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import javax.tools.*;

/**
 * The census (mvn -Pall compile): compiles the whole of src/main/java with the generated R, without
 * stopping at the first errors, prints the count of errors per folder and writes every message to
 * OUT/errors.txt. Usage: java Census.java OUT CLASSPATH_FILE CLASSES_DIR SOURCE_ROOT...
 */
public class Census {
    /**
     * args[0] is the output folder, args[1] the file holding the classpath, args[2] the classes
     * directory appended to it, and args[3] onward the source roots.
     */
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        // The file's text is trimmed so that a trailing line break does not end up inside the last
        // entry; "a.jar:b.jar\n" plus "build/classes" gives "a.jar:b.jar:build/classes" on Unix.
        String classpath = new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8").trim()
                + File.pathSeparator + args[2];
        List<File> sources = new ArrayList<>();
        // The first source root is the base that folder names are made relative to; errors under
        // the other roots keep their absolute folder.
        Path mainRoot = Paths.get(args[3]);
        for (int i = 3; i < args.length; i++) {
            try (Stream<Path> walk = Files.walk(Paths.get(args[i]))) {
                // Any file ending in .java is taken unless its own name starts with "R$", so
                // R$id.java is skipped while R.java is compiled.
                walk.filter(p -> p.toString().endsWith(".java") && !p.getFileName().toString().startsWith("R$"))
                        .forEach(p -> sources.add(p.toFile()));
            }
        }
        Path classes = out.resolve("classes");
        Files.createDirectories(classes);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        try (StandardJavaFileManager files = javac.getStandardFileManager(diagnostics, null, null)) {
            // -Xmaxerrs lifts javac's default limit of 100 errors so that every error is reported,
            // -XDshould-stop.ifError=FLOW lets compilation run through flow analysis after errors
            // so later checks report too, and -proc:none turns annotation processing off.
            List<String> options = Arrays.asList("-classpath", classpath, "-d", classes.toString(),
                    "--release", "8", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "1000000",
                    "-XDshould-stop.ifError=FLOW", "-proc:none");
            // The boolean result of call() is ignored; the outcome is read only from the collected
            // diagnostics.
            javac.getTask(null, files, diagnostics, options, null, files.getJavaFileObjectsFromFiles(sources)).call();
        }
        Map<String, Integer> perFolder = new TreeMap<>();
        int total = 0;
        try (PrintWriter log = new PrintWriter(Files.newBufferedWriter(out.resolve("errors.txt")))) {
            for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
                // Warnings and notes are skipped.
                if (d.getKind() != Diagnostic.Kind.ERROR) continue;
                total++;
                String file = d.getSource() == null ? "?" : d.getSource().toUri().getPath();
                Path path = Paths.get(file);
                // For /w/src/main/java/app/audio/X.java with root src/main/java and /w as the
                // working folder, the folder is "app/audio".
                String folder = path.startsWith(mainRoot.toAbsolutePath())
                        ? mainRoot.toAbsolutePath().relativize(path.getParent()).toString() : String.valueOf(path.getParent());
                // The TreeMap keeps folders in name order, so both outputs list them
                // alphabetically.
                perFolder.merge(folder, 1, Integer::sum);
                // Line breaks inside a message become spaces, so each error takes exactly one line
                // of errors.txt.
                log.println(file + ":" + d.getLineNumber() + ": " + d.getMessage(null).replace('\n', ' '));
            }
        }
        try (PrintWriter folders = new PrintWriter(Files.newBufferedWriter(out.resolve("folders.txt")))) {
            for (Map.Entry<String, Integer> e : perFolder.entrySet()) {
                // %7d right-aligns the count in seven columns, e.g. "     12  app/audio".
                System.out.printf("%7d  %s%n", e.getValue(), e.getKey());
                folders.printf("%7d  %s%n", e.getValue(), e.getKey());
            }
        }
        // The middle number counts distinct source files with at least one error, against the
        // number of files handed to javac.
        System.out.printf("%7d  errors in %d files of %d (messages: %s)%n", total,
                diagnostics.getDiagnostics().stream().filter(d -> d.getKind() == Diagnostic.Kind.ERROR && d.getSource() != null)
                        .map(d -> d.getSource().toUri()).distinct().count(), sources.size(), out.resolve("errors.txt"));
    }
}
