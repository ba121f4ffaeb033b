/*
 * Checks that DirectorySizeCalculator.calculateSize sums file lengths through nested folders: 10 +
 * 20 + 30 = 60 bytes across three levels. A plain file gives its own length, and a path that does
 * not exist gives 0.
 */
package app.update;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectorySizeCalculatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sumsTheFilesOfAFolderTree() throws Exception {
        File root = folder.getRoot();
        File sub = new File(root, "a/b");
        sub.mkdirs();
        Files.write(new File(root, "one").toPath(), new byte[10]);
        Files.write(new File(root, "a/two").toPath(), new byte[20]);
        Files.write(new File(sub, "three").toPath(), new byte[30]);
        assertEquals(60, DirectorySizeCalculator.calculateSize(root));
        assertEquals(30, DirectorySizeCalculator.calculateSize(new File(sub, "three")));
        assertEquals(0, DirectorySizeCalculator.calculateSize(new File(root, "none")));
    }
}
