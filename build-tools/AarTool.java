// Run with the JDK's single-file launcher (java AarTool.java ...), from Maven through exec-maven-plugin.
//   classes <aarDir> <outDir>            explode classes.jar + libs/*.jar of every *.aar under aarDir into outDir
//   res     <aarDir> <outDir>            extract res/ + AndroidManifest.xml of every *.aar into outDir/<aar-name>/,
//                                        write outDir/packages.txt (one package per AAR that has resources)
//   aapt    <appResDir> <manifest> <libResDir> <genDir> <apkOut> <frameworkRes> [customPackage]
//                                        run Debian's aapt1 over the app res + all library res dirs
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
  public static void main(String[] a) throws Exception {
    // Dispatches on the first argument and reads the rest by position. A missing argument ends in
    // ArrayIndexOutOfBoundsException, and an unknown mode throws with that mode as the message.
    switch (a[0]) {
      case "classes" -> classes(Path.of(a[1]), Path.of(a[2]));
      case "res" -> res(Path.of(a[1]), Path.of(a[2]));
      case "aapt" -> aapt(a);
      default -> throw new IllegalArgumentException(a[0]);
    }
  }

  /**
   * Walks the tree recursively and returns every path ending in .aar, sorted. Every mode sees AARs
   * in the same order, and that order decides which AAR wins when files are overwritten or
   * packages deduplicated.
   */
  static List<Path> aars(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  /**
   * Leaves out directory entries, module-info.class at any depth, the jar manifest, and signature
   * files directly under META-INF such as CERT.RSA. Every jar is exploded into one shared tree, so
   * these names would collide between jars.
   */
  static boolean skip(String n) {
    return n.endsWith("/") || n.equals("module-info.class") || n.endsWith("/module-info.class")
        || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)");
  }

  /**
   * Files.copy reads the ZipInputStream only to the end of the current entry, so each file gets
   * just its own bytes. A class present in two jars keeps the bytes of the jar exploded last.
   */
  static void explode(InputStream jar, Path out) throws IOException {
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      if (skip(e.getName())) continue;
      Path t = out.resolve(e.getName()).normalize();
      // The entry name is resolved and normalized first, so a name like ../x.class that lands
      // outside out is skipped, not written.
      if (!t.startsWith(out)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void classes(Path aarDir, Path out) throws IOException {
    Files.createDirectories(out);
    int n = 0;
    for (Path aar : aars(aarDir)) {
      try (ZipFile zf = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zf.entries())) {
          String name = e.getName();
          // Takes classes.jar and any .jar under libs/ at any depth; resource entries are handled
          // by res().
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            try (InputStream in = new BufferedInputStream(zf.getInputStream(e))) { explode(in, out); }
          }
        }
      }
      // Counts every AAR walked, including ones with no jar inside.
      n++;
    }
    System.out.println("[AarTool] exploded classes of " + n + " AARs into " + out);
  }

  /**
   * Strips only a trailing .aar: core-1.9.0.aar gives core-1.9.0, the folder for that AAR's
   * resources.
   */
  static String baseName(Path aar) {
    return aar.getFileName().toString().replaceAll("\\.aar$", "");
  }

  static void res(Path aarDir, Path out) throws IOException {
    Files.createDirectories(out);
    List<String> pkgs = new ArrayList<>();
    // Captures the first package="..." value, allowing spaces around the equals sign.
    Pattern pkg = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    for (Path aar : aars(aarDir)) {
      Path d = out.resolve(baseName(aar));
      boolean hasRes = false;
      String manifest = null;
      try (ZipFile zf = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zf.entries())) {
          String name = e.getName();
          if (e.isDirectory()) continue;
          if (name.startsWith("assets/")) {
            // the libraries' assets (e.g. the time-zone data) go into the resources apk, merged
            Path t = out.resolve("assets-merged").resolve(name.substring("assets/".length()));
            Files.createDirectories(t.getParent());
            try (InputStream in = zf.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
            // res/ files, the manifest and R.txt keep their AAR-relative paths under
            // out/<baseName>/, the layout that aapt() scans for a res folder.
            Path t = d.resolve(name);
            Files.createDirectories(t.getParent());
            try (InputStream in = zf.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            if (name.startsWith("res/")) hasRes = true;
            if (name.equals("AndroidManifest.xml")) manifest = Files.readString(t);
          }
        }
      }
      if (manifest != null) {
        Matcher m = pkg.matcher(manifest);
        // one R class per AAR package: library bytecode reads its own <package>.R fields at runtime
        if (m.find() && !pkgs.contains(m.group(1)) && (hasRes || Files.exists(d.resolve("R.txt")) && Files.size(d.resolve("R.txt")) > 0)) pkgs.add(m.group(1));
      }
    }
    // One package per line in AAR order; aapt() joins them with colons for --extra-packages.
    Files.write(out.resolve("packages.txt"), pkgs);
    System.out.println("[AarTool] extracted res of AARs into " + out + "; packages: " + pkgs.size());
  }

  // aapt1 (Debian, platform 29 framework-res) cannot handle some newer resources: drop/patch them.
  static final int MAX_API = 29;
  /**
   * Matches -vNN only at the end of the folder name or before another dash, so values-night-v31
   * gives 31.
   */
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");
  /**
   * computeNewerAttrs overwrites this pattern, and aapt() calls it before any copyFiltered reads
   * the pattern.
   */
  static Pattern NEWER_ATTR = Pattern.compile("android:(lStar)"); // replaced by knownFrameworkAttrs()
  /**
   * Names renamed to android_<name> during filtering; the TreeSet keeps them sorted and without
   * duplicates for compat_attrs.xml.
   */
  static final Set<String> COMPAT_ATTRS = new TreeSet<>();

  /** android:attr names present in the -I framework-res (aapt dump resources). */
  static Set<String> knownFrameworkAttrs(String framework) throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> names = new HashSet<>();
    // The whole output is read before waitFor, so the child cannot stall on a full pipe. Each
    // android:attr/<name> occurrence adds its name to the set.
    Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) names.add(m.group(1));
    p.waitFor();
    return names;
  }

  /** every android:X named in the libraries' res that the framework-res does not know */
  static void computeNewerAttrs(List<Path> libs, Set<String> known) throws IOException {
    Set<String> unknown = new TreeSet<>();
    // Catches android:<name> after <attr name=", <item name=" or whitespace, and before a quote,
    // equals sign or whitespace. This covers attr declarations, style items and XML attributes on
    // elements.
    Pattern any = Pattern.compile("(?:<attr name=\"|<item name=\"|\\s)android:([A-Za-z][A-Za-z0-9_]*)(?=[\"=\\s])");
    for (Path l : libs) try (Stream<Path> s = Files.walk(l.resolve("res"))) {
      for (Path p : (Iterable<Path>) s::iterator) {
        if (!p.toString().endsWith(".xml")) continue;
        Matcher m = any.matcher(Files.readString(p));
        while (m.find()) if (!known.contains(m.group(1))) unknown.add(m.group(1));
      }
    }
    // Resource type words are removed so they never enter NEWER_ATTR and are never stripped or
    // renamed.
    unknown.removeIf(n -> n.equals("id") || n.equals("string") || n.equals("style") || n.equals("color") || n.equals("drawable")
        || n.equals("dimen") || n.equals("attr") || n.equals("layout") || n.equals("anim") || n.equals("integer")
        || n.equals("bool") || n.equals("interpolator") || n.equals("animator") || n.equals("array") || n.equals("fraction"));
    System.out.println("[AarTool] android attrs unknown to framework-res: " + unknown);
    // The lookahead blocks prefix matches: with unknown {lStar}, android:lStar matches but
    // android:lStarX does not. Group 1 is the bare name.
    NEWER_ATTR = Pattern.compile("android:(" + String.join("|", unknown) + ")(?![A-Za-z0-9_])");
  }


  // aapt2-only <macro name="x">value</macro> (material 1.12): collected from all libraries, inlined at @macro/x uses
  static final Map<String, String> MACROS = new HashMap<>();
  /**
   * Dot-all lets a value span lines, and the leading \s* makes the removal take the indentation
   * along with the definition.
   */
  static final Pattern MACRO_DEF = Pattern.compile("(?s)\\s*<macro name=\"([^\"]+)\">(.*?)</macro>");
  static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
  /**
   * Multiline anchors make a match one whole line holding only a bare android attr, newline
   * included, so a duplicate goes as a line.
   */
  static final Pattern ATTR_LINE = Pattern.compile("(?m)^\\s*<attr name=\"(android:[A-Za-z]+)\"\\s*/>\\s*\\n");

  static void collectMacros(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        // Reads only XML in folders starting with values; a macro name defined twice keeps the
        // value read last.
        if (!p.toString().endsWith(".xml") || !p.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = MACRO_DEF.matcher(Files.readString(p));
        while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String inlineMacros(String x) {
    // Repeats at most ten passes while @macro/ remains, so nested macros resolve: if a is @macro/b
    // and b is 4dp, the first pass gives @macro/b and the second gives 4dp. Unknown names stay as
    // written.
    for (int i = 0; i < 10 && x.contains("@macro/"); i++) {
      // quoteReplacement keeps any $ or backslash in a macro value literal.
      x = MACRO_USE.matcher(x).replaceAll(r -> Matcher.quoteReplacement(MACROS.getOrDefault(r.group(1), r.group())));
    }
    return x;
  }

  static String dedupeStyleableAttrs(String x) {
    return STYLEABLE.matcher(x).replaceAll(r -> {
      Set<String> seen = new HashSet<>();
      // A fresh seen set per styleable block: the first line for an attr stays and later identical
      // lines go. The same attr in two blocks is kept in both.
      String body = ATTR_LINE.matcher(r.group()).replaceAll(a -> seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
      return Matcher.quoteReplacement(body);
    });
  }

  static void copyFiltered(Path src, Path dst, List<String> log) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path rel = src.relativize(p);
        if (Files.isDirectory(p)) continue;
        // The first path component is the resource folder; a file directly in res gets an empty
        // string.
        String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
        Matcher m = API_QUALIFIER.matcher(folder);
        // Folders with an API qualifier above MAX_API are skipped whole: values-v31 is dropped and
        // logged, values-v29 is copied.
        if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) { log.add("drop " + src + "/" + rel); continue; }
        Path t = dst.resolve(rel);
        Files.createDirectories(t.getParent());
        if (p.toString().endsWith(".xml")) {
          String x = Files.readString(p);
          String y = x;
          // whole-line removal of <attr name="android:xyz"/> and <item name="android:xyz">..</item>, and of attributes
          // inside declare-styleable: <attr name="android:lStar"/> -> <attr name="android_lStar"/>, so that aapt still
          // generates R.styleable.ColorStateListItem_android_lStar, which library bytecode reads
          Matcher am = Pattern.compile("<attr name=\"" + NEWER_ATTR.pattern() + "\"[^>]*/>").matcher(y);
          StringBuilder sb = new StringBuilder();
          // Only self-closing declarations are renamed, and each renamed name is recorded so the
          // compat file declares it.
          while (am.find()) { COMPAT_ATTRS.add(am.group(1)); am.appendReplacement(sb, "<attr name=\"android_" + am.group(1) + "\"/>"); }
          am.appendTail(sb);
          y = sb.toString();
          // Non-greedy and dot-all, so each style item setting an unknown attr is removed up to
          // its own closing tag.
          y = y.replaceAll("(?s)<item name=\"" + NEWER_ATTR.pattern() + "\">.*?</item>", "");
          // An unknown android:<name>="..." XML attribute is removed together with its leading
          // whitespace.
          y = y.replaceAll("\\s" + NEWER_ATTR.pattern() + "=\"[^\"]*\"", "");
          // Definitions can be dropped because MACROS was filled from every library beforehand, so
          // a use still inlines a definition from another library.
          y = MACRO_DEF.matcher(y).replaceAll("");
          y = inlineMacros(y);
          // Both <id name="x"/> and an empty <id name="x"></id> become <item type="id" name="x"/>.
          y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
          y = y.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
          // aapt1 rejects a format on a framework attr re-declared in a styleable
          y = y.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
          y = y.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
          // Runs after the format strip, so declarations that differed only in format now match
          // and one is dropped.
          y = dedupeStyleableAttrs(y);
          // aapt1: a <dimen> may not hold a fraction (material's 30%)
          y = y.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          // aapt1 needs @+id for forward references inside layouts/menus/etc.
          if (!folder.startsWith("values")) y = y.replace("\"@id/", "\"@+id/");
          // Every XML file is written out, but only changed ones are logged.
          if (!y.equals(x)) log.add("patched " + src + "/" + rel);
          Files.writeString(t, y);
        } else {
          Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void aapt(String[] a) throws Exception {
    Path appRes = Path.of(a[1]), manifest = Path.of(a[2]), libDir = Path.of(a[3]);
    Path gen = Path.of(a[4]), apk = Path.of(a[5]);
    String framework = a[6];
    // The work dir sits beside libDir under the same name plus -aapt.
    Path work = libDir.resolveSibling(libDir.getFileName() + "-aapt");
    List<String> log = new ArrayList<>();
    // -m with -J writes R.java into gen, -F writes the resource package, and -I links against the
    // framework. --auto-add-overlay lets later -S folders add new resources.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
    // App res, when present, is the first -S folder, ahead of every library.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    if (Files.isDirectory(libDir.resolve("assets-merged"))) { cmd.add("-A"); cmd.add(libDir.resolve("assets-merged").toString()); }
    List<Path> libs;
    // Only subfolders containing res count as libraries, which leaves out packages.txt.
    try (Stream<Path> s = Files.list(libDir)) { libs = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList()); }
    for (Path l : libs) collectMacros(l.resolve("res"));
    // Sets NEWER_ATTR, so it must run before the copy loop.
    computeNewerAttrs(libs, knownFrameworkAttrs(framework));
    for (Path l : libs) {
      Path dst = work.resolve(l.getFileName()).resolve("res");
      copyFiltered(l.resolve("res"), dst, log);
      cmd.add("-S"); cmd.add(dst.toString());
    }
    // Written after the loop because COMPAT_ATTRS fills only during copyFiltered; with no renamed
    // attrs the file holds an empty resources element.
    Path compat = work.resolve("zz-compat-attrs").resolve("res").resolve("values");
    Files.createDirectories(compat);
    StringBuilder cx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String n : COMPAT_ATTRS) cx.append("  <attr name=\"android_").append(n).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
    Files.writeString(compat.resolve("compat_attrs.xml"), cx.append("</resources>\n").toString());
    cmd.add("-S"); cmd.add(compat.getParent().toString());
    List<String> pkgs = Files.readAllLines(libDir.resolve("packages.txt"));
    // No --extra-packages flag is added when packages.txt is empty.
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    if (a.length > 7) { cmd.add("--custom-package"); cmd.add(a[7]); }
    Files.createDirectories(gen); Files.createDirectories(apk.getParent());
    Files.write(work.resolve("filter.log"), log);
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    System.out.println("[AarTool] aapt with " + libs.size() + " library res dirs, " + pkgs.size() + " extra packages; " + log.size() + " files dropped/patched (see " + work.resolve("filter.log") + ")");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // aapt shares this process's streams, and a nonzero exit becomes an exception so the tool
    // fails too.
    if (rc != 0) throw new RuntimeException("aapt failed: " + rc);
  }
}
