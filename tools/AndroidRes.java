/*
 * Build preparation in four steps that must run in this order, each feeding the next through files
 * under the target directory. unpackAars returns "package|aarName" pairs and writes
 * aar-res/classes.txt from the shared EXTRACTED list. removeStaleClasses then reads that list, so
 * it cannot run first, and runAapt turns each pair into one "-S" resource directory plus an
 * --extra-packages entry. Unpacking is cached by the sorted AAR file names in aars.txt, so later
 * runs reuse the stamp files and skip EXTRACTED entirely.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper, run by Maven in generate-sources (a JDK single-file program):
 * 1. unpacks the AARs that copy-dependencies put in target/aar-files: classes into target/classes,
 *    res/ into target/aar-res (patched for Debian's aapt 1);
 * 2. copies src/main/java, less the paths listed in tools/not-compiling.txt, and stubs/ into target/src-main;
 * 3. stages src/main/res (navigation graphs as xml) and runs aapt into target/generated-sources/r and
 *    target/resources.ap_, then adds R.navigation;
 * 4. writes Robolectric's test_config.properties.
 * Usage: java tools/AndroidRes.java <basedir> <targetdir> <skip list> [comma-separated source prefixes to keep]
 */
public class AndroidRes {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The package whose R.java gets the navigation class, which is left out of --extra-packages so
     * its R is not generated twice, and which Robolectric is told to use.
     */
    static final String APP_PACKAGE = "com.dordatec.gulfstream";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        List<String> packages = unpackAars(target);
        removeStaleClasses(target);
        // The fourth argument is optional; an empty string means every source under src/main/java
        // is kept, subject only to the skip list.
        copySources(base, target, Paths.get(args[2]), args.length > 3 ? args[3].trim() : "");
        runAapt(base, target, packages);
        writeTestConfig(base, target);
    }

    // ---------------------------------------------------------------- AARs

    static List<String> unpackAars(Path target) throws IOException {
        Path aarDir = target.resolve("aar-files");
        Path classes = target.resolve("classes");
        Path resRoot = target.resolve("aar-res");
        Path stamp = resRoot.resolve("packages.txt");
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.list(aarDir)) {
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        // The cache key is only the joined file names, for example "a.aar,b.aar", so replacing an
        // AAR with another of the same name reuses the old unpacked output.
        String key = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining(","));
        Path keyFile = resRoot.resolve("aars.txt");
        // All of these must exist for the cache to be reused; the androidx/core directory shows
        // that target/classes still holds the library classes after a clean of classes alone.
        if (Files.exists(stamp) && Files.exists(keyFile) && Files.readString(keyFile).equals(key)
                && Files.exists(resRoot.resolve("classes.txt"))
                && Files.exists(classes.resolve("androidx/core/R.class").getParent())) {
            return Files.readAllLines(stamp).stream().filter(l -> !l.isBlank()).collect(Collectors.toList());
        }
        // A cache miss rebuilds aar-res from scratch so that resources from AARs no longer present
        // cannot linger.
        deleteTree(resRoot);
        Files.createDirectories(resRoot);
        Files.createDirectories(classes);
        TreeSet<String> packages = new TreeSet<>();
        Map<String, String> macros = new HashMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resRoot.resolve(name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipJar(in, classes);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(m);
                        // Stored as "package|aarName", which runAapt splits on "|" to find the res
                        // directory and the R package.
                        if (pm.find()) packages.add(pm.group(1) + "|" + name);
                    } else if (n.startsWith("res/")) {
                        String folder = n.substring(4, n.indexOf('/', 4));
                        // The folder is the first path segment after "res/", for example
                        // "values-v21" from "res/values-v21/values.xml".
                        if (skipFolder(folder)) continue;
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        Files.write(out, zip.getInputStream(e).readAllBytes());
                        hasRes = true;
                    }
                }
            }
            // An AAR with no kept resources is dropped from the list, so aapt never receives a -S
            // for a directory that was not created.
            if (!hasRes) {
                final String nm = name;
                packages.removeIf(p -> p.endsWith("|" + nm));
            }
        }
        // collect macros first (material), then patch every XML file
        List<Path> xmls = new ArrayList<>();
        try (Stream<Path> s = Files.walk(resRoot)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
        }
        // Macros are gathered from every unpacked XML before any patching, because a reference may
        // sit in a different library or file than its definition.
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        for (Path x : xmls) {
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) patchLibraryXml(x, macros);
        List<String> result = new ArrayList<>(packages);
        Files.write(stamp, result);
        // Records every class-path entry written this run; removeStaleClasses deletes everything
        // else in target/classes.
        Files.write(resRoot.resolve("classes.txt"), EXTRACTED);
        Files.writeString(keyFile, key);
        return result;
    }

    /** Deletes the classes a previous build compiled from our sources: only the libraries' classes stay. */
    static void removeStaleClasses(Path target) throws IOException {
        Path classes = target.resolve("classes");
        Set<String> keep = new HashSet<>(Files.readAllLines(target.resolve("aar-res/classes.txt")));
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Anything in target/classes not unpacked from a library, such as classes compiled
                // from the app's sources on an earlier build, is deleted.
                if (Files.isRegularFile(p) && !keep.contains(classes.relativize(p).toString())) Files.delete(p);
            }
        }
    }

    static boolean skipFolder(String folder) {
        // Version-qualified folders for 30 and above are left out: "values-v31" is skipped while
        // "values-v21" and "values" are kept.
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    /**
     * Shared mutable state, appended to only by unzipJar during an uncached unpack; the same entry
     * from two jars is listed twice, which does no harm to the keep set.
     */
    static final List<String> EXTRACTED = new ArrayList<>();

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            String n = e.getName();
            // Entries under META-INF/ are skipped except *.kotlin_module files and
            // META-INF/services/ files; && binds tighter than ||, so directories are skipped as
            // well.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")
                    && !n.startsWith("META-INF/services/")) continue;
            // module-info classes are never copied, whether at the jar root or nested.
            if (n.equals("module-info.class") || n.endsWith("/module-info.class")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Later jars overwrite earlier ones for the same entry name.
            Files.write(out, zin.readAllBytes());
            EXTRACTED.add(n);
        }
    }

    static void patchLibraryXml(Path x, Map<String, String> macros) throws IOException {
        String s = Files.readString(x);
        String o = s;
        // Only files in a folder whose name starts with "values" get the value-resource rewrites;
        // layouts, drawables and the like only get the id change below.
        boolean values = x.getParent().getFileName().toString().startsWith("values");
        if (values) {
            // <id name="x"/> and <id name="x"></id> both become the generic item form; macro
            // definitions are removed, and percentage dimens such as "50%" become dimen items.
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<macro\\s+name=\"[^\"]+\"\\s*>[^<]*</macro>", "");
            s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            s = s.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            s = patchStyleables(s);
        } else {
            // "@+id/" declares the id if no other resource has, so a reference whose id is defined
            // only elsewhere still compiles.
            s = s.replace("\"@id/", "\"@+id/");
        }
        s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        if (s.contains("@macro/")) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = m.group(1);
                String r = macros.getOrDefault(v, "@null");
                // Follows up to five further macro-to-macro hops: if a maps to "@macro/b" and b
                // maps to "?attr/colorPrimary", @macro/a becomes "?attr/colorPrimary"; an unknown
                // name becomes "@null".
                for (int i = 0; i < 5 && r.startsWith("@macro/"); i++) r = macros.getOrDefault(r.substring(7), "@null");
                m.appendReplacement(sb, Matcher.quoteReplacement(r));
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        // Files are rewritten only when something changed.
        if (!s.equals(o)) Files.writeString(x, s);
    }

    static String patchStyleables(String s) {
        // DOTALL with a lazy body matches each styleable separately, even when it spans many
        // lines.
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            // Inside a styleable, references to android: attributes lose their format attribute,
            // since the framework already declares those.
            Matcher f = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(body);
            StringBuilder fb = new StringBuilder();
            while (f.find()) f.appendReplacement(fb, Matcher.quoteReplacement(f.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            f.appendTail(fb);
            body = fb.toString();
            // drop a repeated attr inside one styleable
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + b + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- sources

    static void copySources(Path base, Path target, Path list, String only) throws IOException {
        // The prefixes are relative to src/main/java, for example "com/dordatec/gulfstream/utils",
        // and are matched with startsWith.
        List<String> prefixes = only.isEmpty() ? List.of() : Arrays.asList(only.split(","));
        Path out = target.resolve("src-main");
        deleteTree(out);
        Set<String> skip = new HashSet<>();
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) skip.add(l);
            }
        }
        // Skip-list lines must name the full project path, such as "src/main/java/com/.../Foo.kt",
        // since "src/main/java/" is prefixed before the lookup.
        copyTree(base.resolve("src/main/java"), out, p -> !skip.contains("src/main/java/" + p)
                && (prefixes.isEmpty() || prefixes.stream().anyMatch(p::startsWith)));
        // Stubs are copied after the app sources with REPLACE_EXISTING, so a stub with the same
        // relative path replaces the app file.
        copyTree(base.resolve("stubs"), out, p -> p.endsWith(".kt") || p.endsWith(".java"));
    }

    interface Filter { boolean keep(String relative); }

    static void copyTree(Path from, Path to, Filter filter) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (Files.isDirectory(p)) continue;
                // Backslashes are turned into slashes so that filters and skip lists match the
                // same way on every platform.
                String rel = from.relativize(p).toString().replace('\\', '/');
                if (!filter.keep(rel)) continue;
                Path o = to.resolve(rel);
                Files.createDirectories(o.getParent());
                Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- aapt

    static void runAapt(Path base, Path target, List<String> packages) throws Exception {
        Path appRes = target.resolve("app-res");
        deleteTree(appRes);
        Path res = base.resolve("src/main/res");
        List<String> navigation = new ArrayList<>();
        if (Files.isDirectory(res)) {
            // Resources are staged in a copy so that the navigation move and reference rewrite
            // never touch src/main/res.
            copyTree(res, appRes, p -> true);
            Path nav = appRes.resolve("navigation");
            if (Files.isDirectory(nav)) {
                Path xml = appRes.resolve("xml");
                Files.createDirectories(xml);
                try (Stream<Path> s = Files.list(nav)) {
                    for (Path p : (Iterable<Path>) s::iterator) {
                        navigation.add(p.getFileName().toString().replaceAll("\\.xml$", ""));
                        // Each graph keeps its file name, so "nav_main.xml" becomes xml/nav_main
                        // and its name is remembered for R.navigation.
                        Files.move(p, xml.resolve(p.getFileName()));
                    }
                }
                Files.delete(nav);
            }
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    if (!p.toString().endsWith(".xml")) continue;
                    String t = Files.readString(p);
                    // References are retargeted to the moved graphs, so @navigation/nav_main
                    // becomes @xml/nav_main.
                    if (t.contains("@navigation/")) Files.writeString(p, t.replace("@navigation/", "@xml/"));
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package directories under -J; --auto-add-overlay lets later -S
        // directories add resources not defined earlier.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        List<String> extra = new ArrayList<>();
        for (String p : packages) {
            String[] parts = p.split("\\|");
            cmd.add("-S");
            cmd.add(target.resolve("aar-res").resolve(parts[1]).resolve("res").toString());
            // Each library package gets an R class of its own, and duplicates and the app package
            // are not repeated.
            if (!extra.contains(parts[0]) && !parts[0].equals(APP_PACKAGE)) extra.add(parts[0]);
        }
        // This package is always added, whether or not any AAR declares it.
        extra.add("com.briletec.ui");
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", extra)));
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit stops the build before R.navigation is added.
        if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed");
        addNavigation(gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"), navigation);
    }

    /** aapt 1 knows no navigation type: the graphs were compiled as xml, R.navigation repeats their ids. */
    static void addNavigation(Path r, List<String> names) throws IOException {
        if (!Files.exists(r)) return;
        String s = Files.readString(r);
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        for (String n : names) {
            // The search starts at the xml class so the id comes from R.xml; if there is no xml
            // class, indexOf gives -1 and the search starts at 0. A graph name with no matching
            // field is left out of R.navigation.
            Matcher m = Pattern.compile("public static final int " + Pattern.quote(n) + "=(0x[0-9a-f]+);").matcher(s);
            if (m.find(Math.max(0, s.indexOf("public static final class xml ")))) nav.append("        public static final int ").append(n).append("=").append(m.group(1)).append(";\n");
        }
        nav.append("    }\n");
        // The last closing brace ends class R, so the navigation class is inserted just before it
        // as a nested class.
        int end = s.lastIndexOf('}');
        Files.writeString(r, s.substring(0, end) + nav + "}\n");
    }

    static void writeTestConfig(Path base, Path target) throws IOException {
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Paths are absolute because base and target were made absolute in main.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parent directories, so every directory is
            // already empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
