// Stand-in for Yandex DivKit: the context a div view is bound in.
package com.yandex.div.core.view2;

public class BindingContext {
}
