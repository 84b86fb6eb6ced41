/*
 * Prepares Android libraries and resources for a Maven build that runs Robolectric tests, skipping
 * work whose inputs have not changed. main reads the two AAR lists, compares them with a stamp
 * file, and, when they differ, wipes and refills the class output directories by unpacking each
 * AAR. It then decides from modification times whether to rerun aapt, passing it the app's and the
 * libraries' res folders and the libraries' package names. The stamp is rewritten last, so an aapt
 * failure leaves it unchanged.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven at generate-sources: Maven puts no AAR on a class path, so this unpacks
 * every AAR listed by the dependency plugin, puts its classes in target/classes (test-only ones in
 * target/test-classes), and runs aapt over the app's res and the libraries' res to make R and the
 * resource apk that Robolectric loads. Usage: java tools/Aars.java TARGET_DIR FRAMEWORK_RES_APK
 */
public class Aars {

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        String frameworkRes = args[1];
        Set<String> main = read(target.resolve("aars-main.txt"));
        Set<String> test = read(target.resolve("aars-test.txt"));
        // A library on both lists is unpacked only into classes.
        test.removeAll(main);

        Path stamp = target.resolve("aars.stamp");
        // For main {a.aar} and test {b.aar} this gives "a.aar\n--\nb.aar", so any change in either
        // list or its order forces a full unpack.
        String list = String.join("\n", main) + "\n--\n" + String.join("\n", test);
        boolean changed = !Files.exists(stamp) || !Files.readString(stamp).equals(list);
        if (changed) {
            // Whole directories are removed first so that classes from AARs no longer listed do
            // not linger.
            delete(target.resolve("classes"));
            delete(target.resolve("test-classes"));
            delete(target.resolve("aars"));
            for (String aar : main) unpack(aar, target, target.resolve("classes"));
            for (String aar : test) unpack(aar, target, target.resolve("test-classes"));
        }

        Path apk = target.resolve("resources.ap_");
        // With no apk, built is 0 and any existing input file triggers a build.
        long built = Files.exists(apk) ? Files.getLastModifiedTime(apk).toMillis() : 0;
        if (changed || newest(Path.of("src/main/res")) > built || newest(Path.of("src/main/assets")) > built
                || newest(Path.of("src/main/AndroidManifest.xml")) > built) {
            // The app's own res comes first; each unpacked library's res is appended after it.
            List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "--no-crunch", "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes,
                    "-J", target.resolve("generated-sources/r").toString(), "-F", apk.toString(), "-S", "src/main/res"));
            List<String> packages = new ArrayList<>();
            for (String aar : main) {
                Path dir = aarDir(aar, target);
                if (Files.isDirectory(dir.resolve("res"))) {
                    cmd.add("-S");
                    cmd.add(dir.resolve("res").toString());
                }
                // Only the first package attribute in the library manifest is taken; a library
                // whose manifest lacks one adds no package, and a missing manifest makes
                // readString throw.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
            if (Files.isDirectory(Path.of("src/main/assets"))) {
                cmd.add("-A");
                cmd.add("src/main/assets");
            }
            cmd.add("--extra-packages");
            // Packages are joined with colons, giving an empty argument when main is empty.
            cmd.add(String.join(":", packages));
            Files.createDirectories(target.resolve("generated-sources/r"));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) {
                // Removing the apk makes the next run see built as 0 and try again.
                Files.deleteIfExists(apk);
                throw new IllegalStateException("aapt failed");
            }
        }
        Files.writeString(stamp, list);
    }

    /**
     * Splits the trimmed file on the platform path separator and drops empty pieces, so an empty
     * file yields an empty set; insertion order is kept and duplicates are dropped.
     */
    static Set<String> read(Path file) throws IOException {
        Set<String> set = new LinkedHashSet<>();
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
            if (!s.isEmpty()) set.add(s);
        }
        return set;
    }

    /**
     * For /repo/foo-1.0.aar this gives TARGET/aars/foo-1.0; every ".aar" in the file name is
     * removed.
     */
    static Path aarDir(String aar, Path target) {
        return target.resolve("aars").resolve(Path.of(aar).getFileName().toString().replace(".aar", ""));
    }

    /**
     * Copies every file entry of the AAR under its aars directory, then extracts classes.jar and
     * any jar under libs/ a second time into the given class directory.
     */
    static void unpack(String aar, Path target, Path classes) throws IOException {
        Path dir = aarDir(aar, target);
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                    unzip(out, classes);
                }
            }
        }
    }

    /**
     * META-INF entries are skipped; an entry that another jar already wrote is overwritten.
     */
    static void unzip(Path jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns the latest modification time of the path or anything beneath it, or 0 if the path
     * does not exist.
     */
    static long newest(Path path) throws IOException {
        if (!Files.exists(path)) return 0;
        try (Stream<Path> s = Files.walk(path)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order places children before their parents, so each directory is empty when
            // it is deleted.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
