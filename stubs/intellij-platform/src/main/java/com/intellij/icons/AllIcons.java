// Stands in for the IntelliJ Platform: the platform icons, as blank 16x16 placeholders.
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
    private AllIcons() {}

    /**
     * Every icon is an empty transparent 16x16 image rather than the platform's artwork.
     */
    static Icon blank() { return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)); }

    public static final class Actions {
        public static final Icon Suspend = blank(), Share = blank(), Unshare = blank(), Execute = blank(), Cancel = blank();
    }

    public static final class General {
        public static final Icon Note = blank(), Warning = blank();
    }

    public static final class Vcs {
        public static final Icon Remove = blank();
    }

    public static final class RunConfigurations {
        public static final Icon TestPassed = blank(), TestFailed = blank(), TestSkipped = blank(), TestUnknown = blank(),
                TestNotRan = blank();
    }
}
