/*
 * Builds the plug-in's Swing widgets directly, without a project, and checks them through their
 * component trees. StandIns.find walks those trees in tree order, so indexes such as get(0) pick
 * the first match. Callbacks are Kotlin lambdas returning Unit.INSTANCE, and clicks are sent as
 * synthetic MOUSE_PRESSED events through press. Besides the widgets, the tests cover a border
 * painted into an image, the mouse-event helpers, a data map that is emptied on dispose, and the
 * message bundles.
 */
package guru.ide;

import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPasswordField;
import com.intellij.ui.components.JBTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import kotlin.Unit;

import org.junit.jupiter.api.Test;

import static guru.ide.StandIns.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ComponentsTest {

    @Test
    void cicdVariablesGrowARowPerTypedKeyAndReportTheirVariables() {
        CicdVariablesPanel panel = new CicdVariablesPanel(true, "http://localhost/ci", () -> Unit.INSTANCE);
        JComponent root = panel.build().getComponent();

        // keyFields counts only fields whose class is exactly JBTextField, so subclass fields are
        // not taken as key rows.
        keyFields(root).get(0).setText("A");
        find(root, SplitTextField.class).get(0).setText("one");
        List<ActionButton> removes = find(root, ActionButton.class);
        // The filled row shows its remove button while the trailing empty row keeps its own
        // hidden.
        assertTrue(removes.get(0).isVisible());
        assertFalse(removes.get(1).isVisible());
        // Typing into the second row adds a third, blank row, giving two rows keyed A plus one
        // empty row.
        keyFields(root).get(1).setText("A");

        assertEquals(3, keyFields(root).size());
        // The key A is reported once as a duplicate, and the blank third row adds no variable; the
        // second variable has an empty value because nothing was typed into it.
        assertEquals(List.of("A"), panel.getDuplicateKeys());
        assertEquals(List.of(new ParamItem(ParamType.ENV, "A", "one"), new ParamItem(ParamType.ENV, "A", "")), panel.getVariables());
        // Removing the first row leaves the second A row with its empty value and the blank row,
        // hence two key fields.
        removes.get(0).click();
        assertEquals(List.of(new ParamItem(ParamType.ENV, "A", "")), panel.getVariables());
        assertEquals(2, keyFields(root).size());
    }

    @Test
    void passwordPanelHandsOnTheTrimmedTextAndTogglesMasking() {
        List<String> changes = new ArrayList<>();
        PasswordPanel panel = new PasswordPanel("", null, text -> {
            changes.add(text);
            return Unit.INSTANCE;
        });
        JComponent root = panel.build().getComponent();
        JBPasswordField field = find(root, JBPasswordField.class).get(0);
        char masked = field.getEchoChar();

        // The padded text reaches both the callback and getText without its spaces.
        field.setText(" secret ");
        ActionButton toggle = find(root, ActionButton.class).get(0);
        toggle.click();
        // An echo char of 0 means the password is shown in plain text; the second click restores
        // the original masking char.
        assertEquals(0, field.getEchoChar());
        toggle.click();

        assertEquals("secret", changes.get(changes.size() - 1));
        assertEquals("secret", panel.getText());
        assertEquals(masked, field.getEchoChar());
    }

    @Test
    void pagerShowsAWindowOfPagesAndHandsOnTheChosenOne() {
        List<Integer> chosen = new ArrayList<>();
        // With page 10 of 20 the window spans four pages on either side, 10 - 4 = 6 to 10 + 4 =
        // 14, with the first and last pages kept and dots for each gap.
        JComponent root = new Pager(10, 20, page -> {
            chosen.add(page);
            return Unit.INSTANCE;
        }).build().getComponent();
        List<String> labels = find(root, TruncatingLabel.class).stream().map(TruncatingLabel::getText).toList();
        String dots = CommonTextBundle.getText("common.pager.label.dots");

        // subList drops the first and last labels, which flank the page numbers.
        assertEquals(List.of("1", dots, "6", "7", "8", "9", "10", "11", "12", "13", "14", dots, "20"),
                labels.subList(1, labels.size() - 1));
        // The buttons are taken offset by one, so buttons.get(i) is the button holding
        // labels.get(i).
        List<BackgroundPanel> buttons = find(root, BackgroundPanel.class).subList(1, labels.size() + 1);
        // Pressing the first button from page 10 gives 9, page 12 gives 12, the current page 10
        // gives nothing, and the last button gives 11, so choosing a page does not move the
        // pager's own page away from 10.
        press(buttons.get(0));
        press(buttons.get(labels.indexOf("12")));
        press(buttons.get(labels.indexOf("10")));
        press(buttons.get(buttons.size() - 1));
        assertEquals(List.of(9, 12, 11), chosen);
        // A single page builds no page buttons, leaving one BackgroundPanel.
        assertTrue(find(new Pager(1, 1, page -> Unit.INSTANCE).build().getComponent(), BackgroundPanel.class).size() == 1);
    }

    @Test
    void paginationBarCallsOnlyTheAvailableSide() {
        int[] clicks = new int[2];
        // Only the second side is passed as available, so pressing both buttons must count one
        // call on the second callback and none on the first.
        JComponent root = new PaginationBar(false, true, () -> {
            clicks[0]++;
            return Unit.INSTANCE;
        }, () -> {
            clicks[1]++;
            return Unit.INSTANCE;
        }).build().getComponent();
        List<BackgroundPanel> buttons = find(root, BackgroundPanel.class);

        press(buttons.get(1));
        press(buttons.get(2));

        assertEquals(0, clicks[0]);
        assertEquals(1, clicks[1]);
    }

    @Test
    void roundedBadgeShowsItsTextOnItsColour() {
        JBColor white = new JBColor(0xFFFFFF, 0xFFFFFF);
        JComponent root = new RoundedBadge("passed", new JBColor(0x108548, 0x2DA160), white, 20f,
                javax.swing.BorderFactory.createEmptyBorder()).build().getComponent();
        TruncatingLabel label = find(root, TruncatingLabel.class).get(0);

        assertEquals("passed", label.getText());
        assertEquals(white, label.getForeground());
        // The badge root is not opaque, so whatever is outside its rounded shape shows the
        // parent's background.
        assertFalse(root.isOpaque());
    }

    @Test
    void roundedBorderFillsInsideAndLeavesItsOpenSideWithoutALine() {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
        JPanel panel = new JPanel();
        panel.setSize(40, 20);

        // The border fills red and draws blue with all four values set to 0 and the left side
        // open. So the pixel at x 0 stays red while the right edge at x 39 and the top row at y 0
        // are blue.
        new RoundedBorder(Color.RED, Color.BLUE, 0f, 0f, 0f, 0f, RoundedBorder.Side.LEFT)
                .paintBorder(panel, image.createGraphics(), 0, 0, 40, 20);

        assertEquals(Color.RED.getRGB(), image.getRGB(20, 10));
        assertEquals(Color.RED.getRGB(), image.getRGB(0, 10));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(39, 10));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(20, 0));
    }

    @Test
    void splitTextFieldExpandsToItsLinesAndCollapsesToTheFirst() {
        SplitTextField field = SplitTextField.FACTORY.create();
        field.setText("first");

        JTextArea editor = field.expand();
        assertEquals("first", editor.getText());
        // The blank middle line is dropped: after collapse the field shows only "one", and after
        // replacing that first line the joined text is "uno\ntwo".
        editor.setText("one\n\ntwo");
        field.collapse();

        assertEquals("one", field.getText());
        field.setText("uno");
        assertEquals("uno\ntwo", field.getJoinedText());
    }

    @Test
    void visibilityUtilKnowsRightClicksAndHiddenComponents() {
        JPanel hidden = new JPanel();
        // BUTTON3 with its down mask counts as a right click; the panel has no size and is never
        // shown, so the pointer cannot be over it.
        MouseEvent right = new MouseEvent(hidden, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 1, 1, 1, false,
                MouseEvent.BUTTON3);

        assertTrue(VisibilityUtil.INSTANCE.isRightClick(right));
        assertFalse(VisibilityUtil.INSTANCE.isMouseOver(right, hidden));
    }

    @Test
    void truncatingLabelHidesTheTooltipOfFittingTextOnlyWhileTruncationIsOn() {
        TruncatingLabel label = new TruncatingLabel();
        label.setText("fits");
        label.setToolTipText("tip");
        // The label is made 500 pixels wide so that "fits" does not need truncating.
        label.setSize(500, 20);

        // With truncation on, text that fits shows no tooltip; turning truncation off brings the
        // stored tip back.
        label.setTruncated(true);
        assertNull(label.getToolTipText());
        label.setTruncated(false);
        assertEquals("tip", label.getToolTipText());
    }

    @Test
    void dataContextBoxAnswersFromAndClearsTheGivenMap() {
        Map<String, Object> data = new HashMap<>(Map.of("key", "value"));
        DataContextBox box = new DataContextBox(data, 0);

        assertEquals("value", box.getData("key"));
        // dispose empties the very map that was passed in, not a copy, which the check on data
        // shows.
        box.dispose();

        assertTrue(data.isEmpty());
    }

    @Test
    void bundlesGiveTheirMessagesAndAgesTheirPhrase() {
        assertEquals("#5 main", TextBundle.getFormattedText("pipeline.tab.title", "5", "main"));
        assertEquals("\u2026", CommonTextBundle.getText("common.pager.label.dots"));
        // A null date gives an empty phrase rather than an exception.
        assertEquals("", PrettyTimeUtil.dateToAgo(null));
        assertFalse(PrettyTimeUtil.dateToAgo(new java.util.Date()).isEmpty());
    }

    private static List<JBTextField> keyFields(Component root) {
        // Exact class matching leaves out subclasses of JBTextField found under the root.
        return find(root, JBTextField.class).stream().filter(field -> field.getClass() == JBTextField.class).toList();
    }

    private static void press(Component component) {
        // Only MOUSE_PRESSED is sent, with no modifiers and one click, so the widgets must react
        // to the press itself rather than to a click event.
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
    }
}
