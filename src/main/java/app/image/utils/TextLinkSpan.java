package app.image.utils;

import android.text.style.ClickableSpan;

/**
 * Description 表示span的基类
 */

public abstract class TextLinkSpan extends ClickableSpan {
}
