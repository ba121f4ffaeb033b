/*
 * A FileFilter whose answer depends on the selector: selector 1 accepts files whose names fit the
 * cpu pattern, and every other selector rejects all files.
 */
package filters;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * R8-merged file filters; the selector picks which. 1: the per-core entries cpu0, cpu1, ... of
 * /sys/devices/system/cpu.
 */
public final class IndexedFileFilter implements FileFilter {
    private static final Pattern CPU = Pattern.compile("cpu[0-9]+");
    public final int selector;

    public IndexedFileFilter(int selector) {
        this.selector = selector;
    }

    @Override
    public boolean accept(File file) {
        switch (selector) {
            case 1:
                // matches() requires the whole name to fit, so cpu0 and cpu12 pass while cpufreq
                // and cpuidle fail.
                return CPU.matcher(file.getName()).matches();
            default:
                return false;
        }
    }
}
