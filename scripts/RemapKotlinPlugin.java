// Build tool: the published Kotlin Android Extensions plugin is built for the embeddable compiler
// (org.jetbrains.kotlin.com.intellij.*); kotlin-maven-plugin runs the plain one (com.intellij.*).
// Copies the plugin jar with that one package prefix remapped. Usage: RemapKotlinPlugin IN.jar OUT.jar
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class RemapKotlinPlugin {
    static final String FROM = "org/jetbrains/kotlin/com/intellij/", TO = "com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                return name.startsWith(FROM) ? TO + name.substring(FROM.length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }
}
