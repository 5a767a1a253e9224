import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by the JDK's source launcher): unpacks each AAR of AAR_DIR into OUT_DIR/NAME, merges
 * its classes.jar and libs/*.jar into CLASSES_DIR, and writes for aapt OUT_DIR/aapt-res.txt (one
 * "-S dir" per AAR with resources) and OUT_DIR/aapt-packages.txt (the ':'-joined packages whose R.txt
 * is not empty). Two XML forms that Debian's aapt v1 cannot read are rewritten on the way.
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Path.of(args[0]), out = Path.of(args[1]), classes = Path.of(args[2]);
        Files.createDirectories(classes);
        List<String> res = new ArrayList<>(), packages = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            unzip(aar, dir);
            for (Path jar : jars(dir)) {
                mergeJar(jar, classes, name);
            }
            Path resDir = dir.resolve("res");
            if (Files.isDirectory(resDir)) {
                fixValues(resDir);
                res.add("-S " + resDir);
            }
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
        Files.writeString(out.resolve("aapt-res.txt"), String.join(" ", res));
        Files.writeString(out.resolve("aapt-packages.txt"), String.join(":", packages));
    }

    private static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                Path target = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !target.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(target.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Classes go in as they are; each library's .kotlin_module file gets a name of its own. */
    private static void mergeJar(Path jar, Path classes, String owner) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(z.entries())) {
                String name = e.getName();
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module")) {
                    name = "META-INF/" + owner + "-" + name.substring("META-INF/".length()).replace('/', '-');
                }
                Path target = classes.resolve(name).normalize();
                if (!target.startsWith(classes)) {
                    continue;
                }
                Files.createDirectories(target.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void fixValues(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).toList();
        }
        for (Path xml : xmls) {
            String text = Files.readString(xml, StandardCharsets.UTF_8);
            String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            if (!fixed.equals(text)) {
                Files.writeString(xml, fixed, StandardCharsets.UTF_8);
            }
        }
    }
}
