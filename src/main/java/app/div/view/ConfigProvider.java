/*
 * Supplies an object chosen by kind: 0 and 1 return two different static
 * DivKitConfiguration.Builder calls, and any other value returns DivKitHistogramsModule's.
 */
package app.div.view;

import com.yandex.div.core.DivKitConfiguration;
import com.yandex.div.core.dagger.DivKitHistogramsModule;

import provider.InstanceProvider;

public final class ConfigProvider implements InstanceProvider {
    public final int kind;

    public ConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override // provider.InstanceProvider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DivKitConfiguration.Builder.a();
            case 1:
                return DivKitConfiguration.Builder.b();
            default:
                return DivKitHistogramsModule.b();
        }
    }
}
