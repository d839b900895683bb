/*
 * Defines an IntelliJ Platform action that opens the pipeline tool window on a given Pipeline. The
 * action is enabled and visible only when the event carries a project. When run, it fetches the
 * tool window; if the window is absent, it shows a notice and stops. Otherwise it starts a
 * background task that calls PluginServices.findPipeline and then, on the UI thread, navigates the
 * tool window to the result, shows it and expires any notification handed in through
 * setNotification. Menu text and description come from TextBundle.getText on strings built byte by
 * byte in anonymous objects.
 */
package guru.ide;

import com.intellij.notification.Notification;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DumbAware lets the platform offer the action while indexes are being built. NotificationAware
 * supplies setNotification.
 */
public final class ViewPipelineAction extends AnAction
    implements
        DumbAware,
        NotificationAware
{
  /**
   * This is the pipeline passed to findPipeline on every run. It is set once in the constructor.
   */
  @NotNull
  private final Pipeline pipeline;
  /**
   * Null until setNotification is called. The field is read when the queued UI work runs, so a
   * notification set during the lookup is still expired.
   */
  @Nullable
  private Notification notification;
  
  public ViewPipelineAction(@NotNull Pipeline pipeline)
  {
    // The first string becomes the action's text and the second its description. The null icon
    // leaves the action without one.
    super(
        TextBundle.getText(new Object()
        {
          private int value = 0;

          @Override
          public final String toString()
          {
            // Both anonymous builders share their literals and shifts through byte 13 and diverge
            // at byte 14.
            byte[] bytes = new byte[18];
            value = -547607777;
            bytes[0] = (byte) (value >>> 14);
            value = 16931403;
            bytes[1] = (byte) (value >>> 6);
            value = 235267668;
            bytes[2] = (byte) (value >>> 21);
            value = 1483048431;
            bytes[3] = (byte) (value >>> 16);
            value = -290606401;
            bytes[4] = (byte) (value >>> 10);
            value = 1142586900;
            bytes[5] = (byte) (value >>> 14);
            value = -1685805812;
            bytes[6] = (byte) (value >>> 22);
            value = 1920276833;
            bytes[7] = (byte) (value >>> 6);
            value = 772089948;
            bytes[8] = (byte) (value >>> 24);
            value = 1437981691;
            bytes[9] = (byte) (value >>> 10);
            value = 647193857;
            bytes[10] = (byte) (value >>> 20);
            value = -1397573147;
            bytes[11] = (byte) (value >>> 15);
            value = 2005756234;
            bytes[12] = (byte) (value >>> 24);
            value = -1377987872;
            bytes[13] = (byte) (value >>> 4);
            value = 938548538;
            bytes[14] = (byte) (value >>> 6);
            value = 1286744060;
            bytes[15] = (byte) (value >>> 21);
            value = -1219001955;
            bytes[16] = (byte) (value >>> 12);
            value = 661950036;
            bytes[17] = (byte) (value >>> 16);
            return new String(bytes);
          }
        }.toString()),
        TextBundle.getText(new Object()
        {
          private int value = 0;

          @Override
          public final String toString()
          {
            byte[] bytes = new byte[25];
            value = -547607777;
            bytes[0] = (byte) (value >>> 14);
            value = 16931403;
            bytes[1] = (byte) (value >>> 6);
            value = 235267668;
            bytes[2] = (byte) (value >>> 21);
            value = 1483048431;
            bytes[3] = (byte) (value >>> 16);
            value = -290606401;
            bytes[4] = (byte) (value >>> 10);
            value = 1142586900;
            bytes[5] = (byte) (value >>> 14);
            value = -1685805812;
            bytes[6] = (byte) (value >>> 22);
            value = 1920276833;
            bytes[7] = (byte) (value >>> 6);
            value = 772089948;
            bytes[8] = (byte) (value >>> 24);
            value = 1437981691;
            bytes[9] = (byte) (value >>> 10);
            value = 647193857;
            bytes[10] = (byte) (value >>> 20);
            value = -1397573147;
            bytes[11] = (byte) (value >>> 15);
            value = 2005756234;
            bytes[12] = (byte) (value >>> 24);
            value = -1377987872;
            bytes[13] = (byte) (value >>> 4);
            value = 938547514;
            bytes[14] = (byte) (value >>> 6);
            value = 1286744060;
            bytes[15] = (byte) (value >>> 21);
            value = -1219022435;
            bytes[16] = (byte) (value >>> 12);
            value = 660835924;
            bytes[17] = (byte) (value >>> 16);
            value = 941502044;
            bytes[18] = (byte) (value >>> 5);
            value = 791058275;
            bytes[19] = (byte) (value >>> 12);
            value = 304667686;
            bytes[20] = (byte) (value >>> 6);
            value = 977052642;
            bytes[21] = (byte) (value >>> 23);
            value = 1831646275;
            bytes[22] = (byte) (value >>> 21);
            value = 1396192479;
            bytes[23] = (byte) (value >>> 1);
            value = -1711662205;
            bytes[24] = (byte) (value >>> 6);
            return new String(bytes);
          }
        }.toString()),
        null
    );

    this.pipeline = pipeline;
  }

  @Override
  public void update(@NotNull AnActionEvent e)
  {
    // Called off the UI thread (see getActionUpdateThread), so it only checks for a project and
    // touches no UI state.
    e.getPresentation().setEnabledAndVisible(e.getProject() != null);
  }

  @Override
  public @NotNull ActionUpdateThread getActionUpdateThread()
  {
    // BGT tells the platform to call update on a background thread.
    return ActionUpdateThread.BGT;
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e)
  {
    // Repeats the update check, since every call below needs a non-null project.
    if (e.getProject() == null) {
      return;
    }

    final Notifier notifier = NotifierFactory.getNotifier(e.getProject());

    // getToolWindow returns null when no tool window is registered under ToolWindowIds.PIPELINE.
    final ToolWindow toolWindow = ToolWindowManager.getInstance(e.getProject()).getToolWindow(ToolWindowIds.PIPELINE);

    if (toolWindow == null) {
      notifier.show(
          TextBundle.getText(new NoToolWindowTitle().toString()),
          TextBundle.getText(new NoToolWindowMessage().toString()),
          null
      );

      // Stopping here means the background lookup never runs without a window to show its result
      // in.
      return;
    }

    // This raw Consumer is built from a title and a description, then passed as the second handler
    // to BackgroundTask.withHandlers.
    final Consumer consumer = notifier.createConsumer(
        TextBundle.getText(new ConsumerTitle().toString()),
        TextBundle.getText(new ConsumerDescription().toString())
    );

    // Looks the pipeline up in the background, then shows it in the tool window on the UI thread.
    BackgroundTasks.run(
        new BackgroundTask(
            e.getProject(),
            TextBundle.getText(new ProgressTitle().toString()),
            BackgroundTask.withHandlers(null, consumer, null, () -> {
              // The looked-up result, not the field, is what navigate receives.
              final Pipeline found = PluginServices
                  .instance()
                  .findPipeline(pipeline, false);

              // Everything that touches toolWindow is queued here rather than run in the
              // background lambda.
              BackgroundTasks.invokeLater(() -> {
                PipelineNavigator.navigate(toolWindow, found, e.getProject());
                // show comes after navigate, so the window opens already pointing at the found
                // pipeline.
                toolWindow.show();

                // Runs after the window is shown and clears any notification set for this action.
                // When none was set, the step is skipped.
                if (notification != null) {
                  notification.expire();
                }
              });
            })
        )
    );
  }

  @Override
  public void setNotification(@Nullable Notification notification)
  {
    // Replaces any earlier notification, so only the latest one is expired after a run.
    this.notification = notification;
  }
}
