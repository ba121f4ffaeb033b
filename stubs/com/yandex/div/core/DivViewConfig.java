// Stand-in for Yandex DivKit: view configuration (defaults only).
package com.yandex.div.core;

public interface DivViewConfig {
}
