/*
 * Makes the AAR dependencies usable by a plain Java build. main walks every archive in the
 * test-scope list, jetifies the ones whose path matches SUPPORT_LIBS, copies each archive's res/
 * and manifest into its own folder under target/aar, and spills its jars' classes into an output
 * class tree. It then gathers those res folders and the manifest package names for a single aapt
 * call. A .stamp file newer than pom.xml, with target/classes present, marks unpacking as done, so
 * later runs only re-collect from target/aar and rerun aapt.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin): Maven puts no AAR on a class path, so this jetifies the AARs
 * still compiled against android.support, unpacks every AAR's classes into target/classes (test-only
 * ones into target/test-classes) and its res/ and manifest into target/aar/, then runs Debian's aapt
 * once to make R and target/resources.ap_.
 * Usage: java -cp target/jetifier/* tools/PrepareAars.java BASEDIR FRAMEWORK_RES_APK
 */
public class PrepareAars {

    /** Libraries whose served AARs still use android.support.* (the original build jetified them). */
    private static final List<String> SUPPORT_LIBS = Arrays.asList("/io/github/scwang90/", "/cn/bingoogolapple/");

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory; args[1] is passed unchanged to aapt as the -I
        // framework resource archive.
        File base = new File(args[0]);
        File target = new File(base, "target");
        List<String> compile = read(new File(target, "aar-compile.txt"));
        // The test list is processed as the full set; an entry that is also in the compile list is
        // treated as main-scope, and any other entry as test-only.
        List<String> all = read(new File(target, "aar-test.txt"));
        File aarDir = new File(target, "aar");
        File stamp = new File(aarDir, ".stamp");
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Unpacking is skipped only when both hold; editing pom.xml, or a clean that removes
        // target/classes, makes every archive unpack again.
        boolean fresh = stamp.exists() && stamp.lastModified() > new File(base, "pom.xml").lastModified()
                && new File(target, "classes").isDirectory();
        for (String path : all) {
            File aar = new File(path);
            // Only a trailing ".aar" is removed, so "foo-1.0.aar" becomes folder "foo-1.0"; two
            // archives with the same file name would share one folder.
            String name = aar.getName().replaceAll("\\.aar$", "");
            File out = new File(aarDir, name);
            if (!fresh) {
                // Separators are normalised to '/' so the slash-delimited prefixes also match
                // Windows paths.
                if (SUPPORT_LIBS.stream().anyMatch(s -> path.replace(File.separatorChar, '/').contains(s))) {
                    // aar is reassigned so the rewritten copy under target/jetified, not the
                    // original, is what gets unpacked.
                    aar = jetify(aar, new File(target, "jetified/" + aar.getName()));
                }
                // This is an exact string match against the compile list, so the two lists must
                // write paths the same way.
                File classes = new File(target, compile.contains(path) ? "classes" : "test-classes");
                unpack(aar, out, classes);
            }
            // This runs even when fresh, so the res list is rebuilt from an earlier unpack, in the
            // order of the test list.
            if (new File(out, "res").isDirectory()) {
                resDirs.add(new File(out, "res").getPath());
            }
            File manifest = new File(out, "AndroidManifest.xml");
            if (manifest.exists()) {
                // Only the first package attribute is taken; a manifest without one adds nothing,
                // and the LinkedHashSet drops repeats while keeping first-seen order.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        if (!fresh) {
            // The stamp is written only after every archive is unpacked, so an exception midway
            // leaves no stamp and the next run redoes them all.
            Files.write(stamp.toPath(), new byte[0]);
        }
        aapt(base, target, args[1], resDirs, packages);
    }

    private static List<String> read(File file) throws IOException {
        // The file is read whole and trimmed, then split on the platform path separator (':' on
        // Unix, ';' on Windows); an empty file yields an empty list.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? Collections.emptyList() : Arrays.asList(text.split(File.pathSeparator));
    }

    private static File jetify(File aar, File to) {
        to.getParentFile().mkdirs();
        // The processor uses the jetifier's bundled default configuration.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // Only this one archive is mapped, from aar to the target file.
        processor.transform(Collections.singleton(new FileMapping(aar, to)), false);
        return to;
    }

    /** res/ and the manifest go to out; classes.jar and libs/*.jar are extracted into classes. */
    private static void unpack(File aar, File out, File classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            // Entries other than res/, the manifest and jars are ignored.
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String n = entry.getName();
                if (entry.isDirectory()) {
                    continue;
                }
                if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    copy(zip.getInputStream(entry), new File(out, n));
                } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    extractJar(zip.getInputStream(entry), classes);
                }
            }
        }
    }

    private static void extractJar(InputStream in, File dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e = jar.getNextEntry(); e != null; e = jar.getNextEntry()) {
                // META-INF is skipped so the manifests and signature files of many jars do not
                // pile up in the class tree.
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                    File f = new File(dir, e.getName());
                    f.getParentFile().mkdirs();
                    // Copying from the ZipInputStream reads only the current entry's bytes, and
                    // then getNextEntry moves on.
                    Files.copy(jar, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void copy(InputStream in, File f) throws IOException {
        f.getParentFile().mkdirs();
        // copy takes ownership of the stream and closes it.
        try (InputStream is = in) {
            Files.copy(is, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The app's res comes first (the first -S wins), then the AARs in dependency order. */
    private static void aapt(File base, File target, String frameworkRes, List<String> resDirs, Set<String> packages)
            throws IOException, InterruptedException {
        Path gen = target.toPath().resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m makes aapt create package directories under -J, and --auto-add-overlay lets library
        // resources that the app lacks be added rather than rejected.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "-M", new File(base, "src/main/AndroidManifest.xml").getPath(), "-I", frameworkRes,
                "-S", new File(base, "src/main/res").getPath()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // Joining with ':' asks aapt for an R class in each library package too; with no packages
        // the argument is an empty string.
        cmd.addAll(Arrays.asList("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", new File(target, "resources.ap_").getPath()));
        // inheritIO sends aapt's output to the build log, and waitFor blocks until it exits.
        int code = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed with exit code " + code);
        }
    }
}
