/*
 * Plain data holder with public fields for one client's switch and its list of disabled versions.
 */
package cn.thinkingdata.remoteconfig.sysconfig;

import java.util.List;

/** One client's entry of an app's system config: a kill switch and the SDK versions it disables. */
public class SystemConfigEntry {
    public String appId;
    public String clientName;
    public boolean disabled;
    public List<String> disabledVersions;
}
