// Stand-in for the Hilt Gradle plugin's bytecode rewrite, for builds without Gradle.
// For every class in <classesDir> annotated @AndroidEntryPoint or @HiltAndroidApp *without* a value
// (the short form `@AndroidEntryPoint class X : AppCompatActivity()`), make it extend the generated
// Hilt_X instead, and redirect its super calls (invokespecial) to Hilt_X.
// Run: java -cp asm.jar HiltTransform.java target/classes
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;

public class HiltTransform {
  static final Set<String> ANNOTATIONS = Set.of("Ldagger/hilt/android/AndroidEntryPoint;", "Ldagger/hilt/android/HiltAndroidApp;");

  public static void main(String[] args) throws IOException {
    Path root = Path.of(args[0]);
    List<Path> classes;
    try (Stream<Path> s = Files.walk(root)) { classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList()); }
    int n = 0;
    for (Path p : classes) {
      byte[] in = Files.readAllBytes(p);
      ClassReader cr = new ClassReader(in);
      String[] target = shortFormTarget(cr);
      if (target == null) continue;
      String oldSuper = cr.getSuperName(), name = cr.getClassName();
      String pkg = name.contains("/") ? name.substring(0, name.lastIndexOf('/') + 1) : "";
      String newSuper = pkg + "Hilt_" + name.substring(pkg.length()).replace('$', '_');
      if (newSuper.equals(oldSuper)) continue;
      if (!Files.exists(root.resolve(newSuper + ".class"))) {
        System.out.println("[HiltTransform] WARNING " + name + ": " + newSuper + " not found, left as is");
        continue;
      }
      ClassWriter cw = new ClassWriter(cr, 0);
      cr.accept(new ClassVisitor(Opcodes.ASM9, cw) {
        @Override public void visit(int v, int acc, String nm, String sig, String sup, String[] itf) {
          if (sig != null) sig = sig.replaceFirst("L" + java.util.regex.Pattern.quote(oldSuper) + "([;<])", "L" + newSuper + "$1");
          super.visit(v, acc, nm, sig, newSuper, itf);
        }
        @Override public MethodVisitor visitMethod(int acc, String nm, String desc, String sig, String[] ex) {
          return new MethodVisitor(Opcodes.ASM9, super.visitMethod(acc, nm, desc, sig, ex)) {
            @Override public void visitMethodInsn(int op, String owner, String mn, String md, boolean itf) {
              if (op == Opcodes.INVOKESPECIAL && owner.equals(oldSuper)) owner = newSuper;
              super.visitMethodInsn(op, owner, mn, md, itf);
            }
          };
        }
      }, 0);
      Files.write(p, cw.toByteArray());
      System.out.println("[HiltTransform] " + name + ": " + oldSuper + " -> " + newSuper);
      n++;
    }
    System.out.println("[HiltTransform] rewrote " + n + " classes in " + root);
  }

  /** non-null when the class carries a Hilt entry-point annotation with no 'value' (short form) */
  static String[] shortFormTarget(ClassReader cr) {
    boolean[] found = {false}, hasValue = {false};
    cr.accept(new ClassVisitor(Opcodes.ASM9) {
      @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        if (!ANNOTATIONS.contains(desc)) return null;
        found[0] = true;
        return new AnnotationVisitor(Opcodes.ASM9) {
          @Override public void visit(String n, Object v) { if ("value".equals(n)) hasValue[0] = true; }
        };
      }
    }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    return found[0] && !hasValue[0] ? new String[0] : null;
  }
}
