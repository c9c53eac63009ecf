/*
 * Empty abstract base that marks its subclasses as Serializable.
 */
package com.bytedance.tools.ui.webview.bridge;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
}
