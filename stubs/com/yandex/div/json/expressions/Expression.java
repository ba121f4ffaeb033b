// Stand-in for Yandex DivKit: a div expression.
package com.yandex.div.json.expressions;

public class Expression {
}
