package app.ui.dialog;

import androidx.fragment.app.DialogFragment;

import app.model.Gift;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so one shared instance serves all callers.
 */
public final class DialogFragmentFactory {

    /**
     * 单例实例。
     */
    public static final DialogFragmentFactory instance = new DialogFragmentFactory();

    /**
     * 根据 {@link Gift} 的类型创建对应的 {@link DialogFragment}。
     * <pre>
     *   gift.type == "1" → {@link GiftAnimatorDialog}
     *   gift.type == "2" → {@link SvgaGiftDialog}
     *   其他             → 返回 null
     * </pre>
     * <p>
     * {@code gift} 为 null 或 {@code gift.url} 为 null 时返回 null。
     *
     * @param gift 礼物数据模型；为 null 时直接返回 null
     * @return 对应类型的 {@link GiftAnimatorDialog} 或 {@link SvgaGiftDialog} 实例；
     *         type 未知或 url 为 null 时返回 null
     */
    public final DialogFragment createDialog(Gift gift) {
        // A null gift is handled like an unknown type. Types are compared as the strings "1" and
        // "2". A known type with a null url still yields null, not a dialog.
        String type = gift != null ? gift.getType() : null;
        if (Intrinsics.areEqual(type, "1")) {
            String url = gift.getUrl();
            if (url != null) {
                return new GiftAnimatorDialog(url);
            }
            return null;
        }
        if (Intrinsics.areEqual(type, "2")) {
            String url = gift.getUrl();
            if (url != null) {
                return new SvgaGiftDialog(url);
            }
            return null;
        }
        // 其他类型返回 null
        return null;
    }
}
