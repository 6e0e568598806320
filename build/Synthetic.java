/*
 * Generates Kotlin extension properties for layout view ids. main collects every layout named in a
 * synthetic import under the sources directory and writes the shared Finder class. Then, for each
 * layout, it reads the layout's XML from res/layout, maps each id to a view class through
 * viewClass, and passes that map to write twice: once for Activity, Dialog and Fragment receivers,
 * and once for View receivers.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes what the Kotlin Android Extensions plugin generated: for each layout that a Kotlin file imports as
 * {@code kotlinx.android.synthetic.main.<layout>}, one property per view id of that layout, found on an
 * Activity, a Fragment, a Dialog (and a View, for the {@code .view} package). The types stay platform types,
 * as the plugin's were. Run: java build/Synthetic.java <sources> <res> <out> <R class>
 */
public class Synthetic {
    /**
     * Group 1 is the layout name, and an import of the .view package yields the same name, so
     * either form produces both files for that layout.
     */
    private static final Pattern IMPORT = Pattern.compile("import kotlinx\\.android\\.synthetic\\.main\\.(\\w+)(\\.view)?\\.");
    /**
     * Group 2 is the attribute text before android:id; quoted values may hold a '>' but bare text
     * may not, so a match stays inside one start tag. Only @+id declarations match, and a class
     * attribute is seen only when it comes before android:id.
     */
    private static final Pattern TAG = Pattern.compile("<([\\w.]+)((?:[^>\"]|\"[^\"]*\")*?)android:id=\"@\\+id/(\\w+)\"");
    private static final Pattern CLASS = Pattern.compile("\\sclass=\"([\\w.$]+)\"");

    public static void main(String[] args) throws IOException {
        Path sources = Path.of(args[0]), res = Path.of(args[1]), out = Path.of(args[2]);
        String rClass = args[3];
        // A TreeSet drops layouts imported by several files and keeps the output order stable.
        TreeSet<String> layouts = new TreeSet<>();
        try (Stream<Path> files = Files.walk(sources)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".kt"))::iterator) {
                Matcher m = IMPORT.matcher(Files.readString(f));
                while (m.find()) layouts.add(m.group(1));
            }
        }
        Path pkgRoot = out.resolve("kotlinx/android/synthetic/main");
        Files.createDirectories(pkgRoot);
        // Finder returns null for a null root, so the Fragment properties yield null while the
        // fragment has no view.
        Files.writeString(pkgRoot.resolve("Finder.java"), "package kotlinx.android.synthetic.main;\n\n"
                + "/** Finds a view of a synthetic property, returning a platform type as the plugin did. */\n"
                + "public final class Finder {\n"
                + "    private Finder() {\n    }\n\n"
                + "    @SuppressWarnings(\"unchecked\")\n"
                + "    public static <T extends android.view.View> T find(android.view.View root, int id) {\n"
                + "        return root == null ? null : (T) root.findViewById(id);\n    }\n}\n");
        for (String layout : layouts) {
            Path xml = res.resolve("layout/" + layout + ".xml");
            if (!Files.exists(xml)) {
                System.err.println("synthetic: no layout " + xml);
                continue;
            }
            // Ids keep their document order, and putIfAbsent keeps the first tag of a repeated id,
            // so an id title found first on a TextView and later on a Button is typed TextView.
            Map<String, String> ids = new LinkedHashMap<>();
            Matcher m = TAG.matcher(Files.readString(xml));
            while (m.find()) {
                String tag = m.group(1), id = m.group(3);
                Matcher c = CLASS.matcher(m.group(2));
                if (tag.equals("view") && c.find()) tag = c.group(1);
                ids.putIfAbsent(id, viewClass(tag));
            }
            write(pkgRoot.resolve(layout + "/" + layout + ".kt"), layout, ids, rClass, false);
            write(pkgRoot.resolve(layout + "/view/" + layout + ".kt"), layout + ".view", ids, rClass, true);
        }
    }

    /**
     * Dotted tags pass through; include, merge and fragment become View; any other bare name is
     * put in android.widget, so ImageView gives android.widget.ImageView.
     */
    private static String viewClass(String tag) {
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "include": case "merge": case "View": case "ViewStub": case "SurfaceView": case "TextureView":
                return "android.view." + (tag.equals("include") || tag.equals("merge") ? "View" : tag);
            case "WebView":
                return "android.webkit.WebView";
            case "fragment":
                return "android.view.View";
            default:
                return "android.widget." + tag;
        }
    }

    /**
     * ref joins the R class, .id. and the id, so com.app.R and title give com.app.R.id.title. With
     * onView false it emits Activity, Dialog and Fragment getters; with onView true it emits one
     * View getter through Finder.
     */
    private static void write(Path file, String pkg, Map<String, String> ids, String rClass, boolean onView)
            throws IOException {
        StringBuilder b = new StringBuilder("@file:Suppress(\"UNCHECKED_CAST\", \"PLATFORM_CLASS_MAPPED_TO_KOTLIN\")\n\n")
                .append("package kotlinx.android.synthetic.main.").append(pkg).append("\n\n")
                .append("import kotlinx.android.synthetic.main.Finder\n\n");
        for (Map.Entry<String, String> e : ids.entrySet()) {
            String id = e.getKey(), type = e.getValue(), ref = rClass + ".id." + id;
            if (onView) {
                b.append("val android.view.View.").append(id).append(" get() = Finder.find<").append(type)
                        .append(">(this, ").append(ref).append(")\n");
                continue;
            }
            b.append("val android.app.Activity.").append(id).append(" get() = findViewById<").append(type)
                    .append(">(").append(ref).append(")\n");
            b.append("val android.app.Dialog.").append(id).append(" get() = findViewById<").append(type)
                    .append(">(").append(ref).append(")\n");
            b.append("val androidx.fragment.app.Fragment.").append(id).append(" get() = Finder.find<").append(type)
                    .append(">(view, ").append(ref).append(")\n");
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, b.toString());
    }
}
