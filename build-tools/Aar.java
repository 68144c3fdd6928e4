/*
 * Runs one of two build modes named by the first argument, with the other arguments kept as
 * key=value pairs in a static map that every method reads. The classes mode copies the class files
 * of the jars inside each AAR into one tree. The resources mode works in a fixed order. It clears
 * and refills its work, assets and gen folders, then stages navigation graphs as xml resources and
 * runs aapt. Only after aapt succeeds does it read aapt's R.txt, patch aapt's R.java files and
 * write one R per library package. It ends with the test config, the optional Kotlin view
 * accessors and BuildConfig, so gen is rebuilt on each run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Build helper that stands in for the Android Gradle plugin's AAR and resource handling, run by Maven
 * as a single-file Java program (java Aar.java MODE key=value...).
 *
 * classes:   unzips classes.jar and libs/*.jar of every AAR in aars= into out=.
 * resources: extracts every AAR's res/ (with the fixes Debian's aapt v1 needs) and assets/, runs
 *            aapt package over the app's res= and them, writes R for the app package (and
 *            extraAppPackages=, colon-separated), a lean R per other library package from the library's R.txt,
 *            Robolectric's test_config.properties into testres=, and with synthetic=true the
 *            kotlinx.android.synthetic accessors for the app's layouts and BuildConfig into gen=.
 */
public class Aar {
    /**
     * A key given twice keeps its last value; a key never given reads as null.
     */
    static Map<String, String> args = new HashMap<>();

    public static void main(String[] argv) throws Exception {
        // Pairs start at index 1. Only the first '=' splits, so k=a=b maps k to a=b; an argument
        // without '=' makes substring throw.
        for (int i = 1; i < argv.length; i++) {
            int eq = argv[i].indexOf('=');
            args.put(argv[i].substring(0, eq), argv[i].substring(eq + 1));
        }
        if (argv[0].equals("classes")) classes();
        else if (argv[0].equals("resources")) resources();
        else throw new IllegalArgumentException("unknown mode " + argv[0]);
    }

    /**
     * A missing folder yields no AARs. Sorting fixes the order in which AARs overwrite each
     * other's files and reach aapt.
     */
    static List<Path> aars() throws IOException {
        Path dir = Paths.get(args.get("aars"));
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void classes() throws IOException {
        Path out = Paths.get(args.get("out"));
        Files.createDirectories(out);
        for (Path aar : aars()) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), out);
                    }
                }
            }
        }
    }

    /**
     * Reads a jar nested in the AAR from its stream, without writing it to disk. Manifests,
     * module-info classes and signature files directly under META-INF are dropped:
     * META-INF/CERT.RSA is skipped, but META-INF/x/CERT.RSA is copied. Later jars overwrite
     * same-named files.
     */
    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;
            Path target = out.resolve(n);
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The three mechanical fixes that aapt v1 needs in AAR resources. */
    static String fix(String entry, String x) {
        // Outside the values folders only quoted @id/ references change, so "@id/title" becomes
        // "@+id/title"; values files get the other rewrites instead.
        if (!entry.matches("res/values[^/]*/.*")) return x.replace("\"@id/", "\"@+id/");
        // Only a self-closing <id name="x"/> becomes <item type="id" name="x"/>.
        x = x.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // This line and the next drop the format from attr entries for android: attributes, one
        // line per attribute order: <attr format="string" name="android:text" becomes <attr
        // name="android:text".
        x = x.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
        return x.replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
    }

    static void resources() throws Exception {
        Path out = Paths.get(args.get("out"));
        Path gen = Paths.get(args.get("gen"));
        Path work = out.resolve("aar-res");
        Path assets = out.resolve("assets");
        // Clearing first means nothing from an earlier run survives, such as the res or assets of
        // an AAR since removed from aars=.
        deleteTree(work);
        deleteTree(assets);
        deleteTree(gen);
        Files.createDirectories(work);
        Files.createDirectories(assets);
        Files.createDirectories(gen);
        Path appAssets = args.containsKey("assets") ? Paths.get(args.get("assets")) : null;
        // App assets go first; an AAR asset at the same relative path overwrites it later.
        if (appAssets != null && Files.isDirectory(appAssets)) copyTree(appAssets, assets);

        // package -> symbols (type name) it declares in its R.txt
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : aars()) {
            // The package is known only after AndroidManifest.xml is read, which may follow R.txt
            // in the zip. Symbols are therefore gathered under @ plus the file name, a key no
            // package name can equal, and moved after the loop.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        Set<String> syms = libSymbols.computeIfAbsent("@" + name, k -> new TreeSet<>());
                        // A line int string app_name 0x7f0f0001 yields string app_name; the
                        // library's value is dropped, since values come from the app's own link.
                        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
                            String[] p = line.trim().split(" ");
                            if (p.length >= 3) syms.add(p[1] + " " + p[2]);
                        }
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        Path target = dir.resolve(n);
                        Files.createDirectories(target.getParent());
                        // Only XML goes through fix; other files are written byte for byte.
                        if (n.endsWith(".xml")) {
                            data = fix(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(target, data);
                    } else if (n.startsWith("assets/")) {
                        Path target = assets.resolve(n.substring("assets/".length()));
                        Files.createDirectories(target.getParent());
                        Files.write(target, data);
                    }
                }
            }
            // Without a manifest package the AAR's symbols are dropped; AARs sharing a package
            // merge into one set.
            Set<String> syms = libSymbols.remove("@" + name);
            if (pkg != null && syms != null) libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(syms);
            if (hasRes) resDirs.add(dir.resolve("res"));
        }

        String appPackage = args.get("package");
        // aapt v1 knows no navigation resources: graphs are linked as xml ones (@navigation/ read as
        // @xml/) from a copy of the app's res, and R gets a navigation class with their ids.
        Path appRes = Paths.get(args.get("res"));
        List<String> graphs = new ArrayList<>();
        // Only the unqualified navigation folder is staged, in a copy so the app's res stays
        // untouched.
        if (Files.isDirectory(appRes.resolve("navigation"))) {
            Path staged = out.resolve("app-res");
            deleteTree(staged);
            copyTree(appRes, staged);
            try (Stream<Path> s = Files.list(staged.resolve("navigation"))) {
                for (Path g : s.collect(Collectors.toList())) {
                    graphs.add(g.getFileName().toString().replaceAll("\\.xml$", ""));
                    Files.createDirectories(staged.resolve("xml"));
                    // Files.move does not replace, so a graph named like an existing xml resource
                    // stops the build with an exception.
                    Files.move(g, staged.resolve("xml").resolve(g.getFileName()));
                }
            }
            Files.delete(staged.resolve("navigation"));
            try (Stream<Path> s = Files.walk(staged)) {
                for (Path x : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    // References across the whole copy change, so @navigation/nav_main becomes
                    // @xml/nav_main, matching the moved file.
                    Files.writeString(x, Files.readString(x).replace("@navigation/", "@xml/"));
                }
            }
            appRes = staged;
        }
        // -F writes the linked resources that the test config names, and --output-text-symbols
        // writes the R.txt read below. The app's res is the first -S, so aapt prefers it over a
        // library resource of the same name.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", args.get("manifest"), "-J", gen.toString(),
                "-F", out.resolve("resources.ap_").toString(), "--output-text-symbols", out.toString(),
                "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-I", args.get("framework"), "-A", assets.toString()));
        if (args.containsKey("extraAppPackages")) { cmd.add("--extra-packages"); cmd.add(args.get("extraAppPackages")); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the step with the full command, before any R.txt is read.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // The app's R.txt: "int type name value" or "int[] styleable name { ... }"
        Map<String, String> values = new LinkedHashMap<>();
        Map<String, String> kinds = new HashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            // The limit of 4 keeps an array whole: int[] styleable Foo { 0x1, 0x2 } gives key
            // styleable Foo, kind int[] and value { 0x1, 0x2 }, later pasted in as a Java
            // initializer.
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            values.put(f[1] + " " + f[2], f[3]);
            kinds.put(f[1] + " " + f[2], f[0]);
        }
        if (!graphs.isEmpty()) {
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            for (String g : graphs) nav.append("        public static final int ").append(g).append("=").append(values.get("xml " + g)).append(";\n");
            nav.append("    }\n}\n");
            // Covers the app package and the extra ones, skipping empty names and packages for
            // which aapt wrote no R.java.
            for (String pkg : (appPackage + ":" + args.getOrDefault("extraAppPackages", "")).split(":")) {
                Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
                if (!pkg.isEmpty() && Files.exists(r)) {
                    String java = Files.readString(r);
                    // Cuts at the last closing brace, the one ending R, and appends the navigation
                    // class with a new closing brace, making navigation an inner class of R.
                    Files.writeString(r, java.substring(0, java.lastIndexOf('}')) + nav);
                }
            }
        }
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            String pkg = lib.getKey();
            // The app package and extraAppPackages (aapt wrote their full R) get no lean R
            if (pkg.equals(appPackage) || Arrays.asList(args.getOrDefault("extraAppPackages", "").split(":")).contains(pkg)) continue;
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String sym : lib.getValue()) {
                // A library symbol absent from the app's R.txt is recorded and left out rather
                // than failing the build.
                if (!values.containsKey(sym)) { missing.add(pkg + " " + sym); continue; }
                String[] ts = sym.split(" ");
                // Values come from the app's link, so a library's R matches the ids in
                // resources.ap_; styleable arrays become int[] fields.
                String decl = kinds.get(sym).equals("int[]")
                        ? "public static final int[] " + ts[1] + " = " + values.get(sym) + ";\n"
                        : "public static final int " + ts[1] + " = " + values.get(sym) + ";\n";
                byType.computeIfAbsent(ts[0], k -> new StringBuilder()).append("        ").append(decl);
            }
            StringBuilder java = new StringBuilder("/* Generated by build-tools/Aar.java from the library's R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
                java.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
            }
            java.append("}\n");
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.toString());
        }
        // Written on each run, empty or not, with one line per missing package, type and name.
        Files.write(out.resolve("missing-library-symbols.txt"), missing);

        if (args.containsKey("testres")) {
            Path props = Paths.get(args.get("testres")).resolve("com/android/tools/test_config.properties");
            Files.createDirectories(props.getParent());
            Files.writeString(props, "android_merged_manifest=" + Paths.get(args.get("manifest")).toAbsolutePath() + "\n"
                    + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                    + "android_custom_package=" + appPackage + "\n");
        }
        // Reads the app's original res, not the staged copy, and runs only when synthetic is
        // exactly true.
        if ("true".equals(args.get("synthetic"))) synthetic(Paths.get(args.get("res")), gen, appPackage);
        // BuildConfig, which the Android Gradle plugin would write: only the time of this build
        write(gen, appPackage, "BuildConfig.java", "/* Generated by build-tools/Aar.java. */\npackage " + appPackage
                + ";\n\npublic final class BuildConfig {\n    public static final long buildTime = " + System.currentTimeMillis() + "L;\n}\n");
    }

    /**
     * Stand-ins for kotlinx.android.synthetic, which no Maven build can run: for each app layout, the
     * package kotlinx.android.synthetic.main.LAYOUT with a property per view id on Activity, Fragment
     * and Dialog, and LAYOUT.view with the same properties on View. Views are looked up on each read.
     */
    static void synthetic(Path res, Path gen, String appPackage) throws Exception {
        // Merges ids from all layout folders under each layout name. Folders are sorted, so layout
        // comes before layout-land, and with putIfAbsent the first view type found for an id wins.
        Map<String, Map<String, String>> layouts = new TreeMap<>();
        try (Stream<Path> dirs = Files.list(res)) {
            // Takes layout and qualified folders such as layout-land, but not a name like layouts.
            for (Path dir : dirs.filter(d -> d.getFileName().toString().matches("layout(-.*)?")).sorted().collect(Collectors.toList())) {
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.filter(x -> x.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
                        String layout = f.getFileName().toString().replaceAll("\\.xml$", "");
                        Map<String, String> ids = layouts.computeIfAbsent(layout, k -> new LinkedHashMap<>());
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        dbf.setNamespaceAware(true);
                        collectIds(dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement(), ids);
                    }
                }
            }
        }
        String ns = "http://schemas.android.com/apk/res/android";
        for (Map.Entry<String, Map<String, String>> l : layouts.entrySet()) {
            if (l.getValue().isEmpty()) continue;
            String base = "kotlinx.android.synthetic.main." + l.getKey();
            StringBuilder main = new StringBuilder(header(base, appPackage));
            StringBuilder view = new StringBuilder(header(base + ".view", appPackage));
            for (Map.Entry<String, String> id : l.getValue().entrySet()) {
                String n = id.getKey(), t = id.getValue();
                // Each property looks the view up again and casts, e.g.
                // findViewById<android.view.View>(R.id.title) as android.widget.TextView; Fragment
                // properties go through the fragment's view.
                String look = "findViewById<android.view.View>(R.id." + n + ") as " + t;
                main.append("val android.app.Activity.").append(n).append(": ").append(t).append(" get() = ").append(look).append("\n");
                main.append("val android.app.Dialog.").append(n).append(": ").append(t).append(" get() = ").append(look).append("\n");
                main.append("val androidx.fragment.app.Fragment.").append(n).append(": ").append(t)
                        .append(" get() = view?.").append(look).append("\n");
                view.append("val android.view.View.").append(n).append(": ").append(t).append(" get() = ").append(look).append("\n");
            }
            // One file serves Activity, Dialog and Fragment; the other, in the .view subpackage,
            // serves View.
            write(gen, base, "Synthetic.kt", main.toString());
            write(gen, base + ".view", "Synthetic.kt", view.toString());
        }
    }

    static String header(String pkg, String appPackage) {
        return "/* Generated by build-tools/Aar.java: stand-in for kotlinx.android.synthetic. */\n"
                + "@file:Suppress(\"UNCHECKED_CAST\", \"USELESS_CAST\", \"unused\")\npackage " + pkg + "\n\nimport " + appPackage + ".R\n\n";
    }

    static void write(Path gen, String pkg, String name, String text) throws IOException {
        // Dots become folders: package a.b with name Synthetic.kt gives gen/a/b/Synthetic.kt.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve(name);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    static void collectIds(Element e, Map<String, String> ids) {
        // A missing attribute reads as an empty string, which the pattern below rejects, as it
        // does framework ids such as @android:id/list.
        String id = e.getAttributeNS("http://schemas.android.com/apk/res/android", "id");
        String tag = e.getTagName();
        if (id != null && id.matches("@\\+?id/.*") && !tag.equals("fragment") && !tag.equals("requestFocus")) {
            String name = id.replaceAll("@\\+?id/", "");
            String type;
            // TextView becomes android.widget.TextView, a dotted tag is taken as written, and
            // include and merge fall back to View.
            if (tag.equals("include") || tag.equals("merge")) type = "android.view.View";
            else if (tag.equals("view")) type = e.getAttribute("class");
            else if (tag.contains(".")) type = tag;
            else if (Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView").contains(tag)) type = "android.view." + tag;
            else if (tag.equals("WebView")) type = "android.webkit.WebView";
            else type = "android.widget." + tag;
            ids.putIfAbsent(name, type);
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) collectIds((Element) c, ids);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        // Files.walk lists a folder before its contents, so each folder exists before its files
        // are copied.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each entry before the folder holding it, so every folder is empty
            // when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
