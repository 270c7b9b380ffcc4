/*
 * Writes an aapt public.xml that keeps resource ids at the numbers recorded in R$*.java files. It
 * first reads every "int name = value;" field of those files into a map per resource type. It then
 * collects the names that the resource folders actually define: values entries, drawable and
 * mipmap files, and @+id declarations in the first folder. Only names found on both sides are
 * written, sorted by type and then name, so the output is the same from run to run. Arguments: the
 * R class folder, then the resource folders, then the output file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Build step: pins the numbers that the app's ids, strings and drawables had (the R$*.java files,
 * pieces .2 and .3 included) by writing a public.xml for aapt, for each name that the resources
 * define. Usage: java PublicXml.java RCLASS_DIR RES_DIR... OUT_FILE
 */
public class PublicXml {
    /**
     * Takes hex and decimal initialisers alike; "int title = 0x7f0e0001;" gives name "title" and
     * value "0x7f0e0001".
     */
    static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
    static final Pattern VALUE = Pattern.compile("<(string|drawable|item)\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*>");
    static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws IOException {
        Map<String, Map<String, Long>> pinned = new TreeMap<>();
        try (Stream<Path> files = Files.list(Paths.get(args[0]))) {
            // Files are read in name order, so when one name appears in two pieces of a type,
            // put() keeps the later file's value.
            for (Path p : files.sorted().collect(Collectors.toList())) {
                String name = p.getFileName().toString();
                if (!name.startsWith("R$") || !name.endsWith(".java")) continue;
                // The type is the text between "R$" and the first dot, so R$string.java and
                // R$string.2.java both feed "string".
                String type = name.substring(2, name.indexOf('.'));
                Matcher m = FIELD.matcher(new String(Files.readAllBytes(p), "UTF-8"));
                while (m.find()) {
                    // Long.decode reads "0x7f0e0001" as well as "2131623937".
                    pinned.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), Long.decode(m.group(2)));
                }
            }
        }
        Map<String, Set<String>> defined = new HashMap<>();
        // Every argument between the first and the last is a resource folder; one that is not a
        // directory is skipped.
        for (int i = 1; i < args.length - 1; i++) {
            Path res = Paths.get(args[i]);
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> walk = Files.walk(res)) {
                for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Only the immediate parent folder counts, so res/values-zh/strings.xml is
                    // read as values and res/drawable-xhdpi/a.png as a drawable.
                    String dir = p.getParent().getFileName().toString();
                    String file = p.getFileName().toString();
                    if (dir.startsWith("values")) {
                        // Only string, drawable and item tags are read from values files; other
                        // tags, such as color, add no names.
                        Matcher m = VALUE.matcher(new String(Files.readAllBytes(p), "UTF-8"));
                        while (m.find()) {
                            String type = m.group(1);
                            if (type.equals("item")) {
                                // For an item tag the type comes from its own type attribute,
                                // searched within the matched tag only; an item without one adds
                                // nothing.
                                Matcher t = TYPE.matcher(m.group());
                                if (!t.find()) continue;
                                type = t.group(1);
                            }
                            defined.computeIfAbsent(type, k -> new HashSet<>()).add(m.group(2));
                        }
                    } else if (dir.startsWith("drawable") || dir.startsWith("mipmap")) {
                        String type = dir.startsWith("drawable") ? "drawable" : "mipmap";
                        // The name is the file name up to its first dot, so icon.9.png and
                        // icon.png both give "icon".
                        defined.computeIfAbsent(type, k -> new HashSet<>()).add(file.substring(0, file.indexOf('.')));
                    }
                    // @+id in the app's own res (args[1]) only: aapt defines none of an aar's layouts for public.xml
                    if (i == 1 && file.endsWith(".xml")) {
                        // Any XML file of that folder is scanned, values files included.
                        Matcher n = NEW_ID.matcher(new String(Files.readAllBytes(p), "UTF-8"));
                        while (n.find()) {
                            defined.computeIfAbsent("id", k -> new HashSet<>()).add(n.group(1));
                        }
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The pinned maps are TreeMaps, so entries come out sorted; a type that no folder defines
        // gets an empty set and writes nothing.
        for (Map.Entry<String, Map<String, Long>> type : pinned.entrySet()) {
            Set<String> names = defined.getOrDefault(type.getKey(), Collections.emptySet());
            for (Map.Entry<String, Long> e : type.getValue().entrySet()) {
                if (names.contains(e.getKey())) {
                    // %08x pads to eight hex digits, so the value 2131230720 is written as
                    // 0x7f080000.
                    out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                            type.getKey(), e.getKey(), e.getValue()));
                }
            }
        }
        out.append("</resources>\n");
        Path target = Paths.get(args[args.length - 1]);
        // The output folder is created if needed, and an earlier output file is overwritten.
        Files.createDirectories(target.getParent());
        Files.write(target, out.toString().getBytes("UTF-8"));
    }
}
