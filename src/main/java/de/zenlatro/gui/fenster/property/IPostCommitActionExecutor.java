/*
 * Queues actions in one list shared by every implementer and runs them on request, each queued
 * entry at most once.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.lambda.ThrowingRunnable;

import java.util.ArrayList;
import java.util.List;

public interface IPostCommitActionExecutor {

    static List<ThrowingRunnable> m_post_commit_actions = new ArrayList<>();

    public default void AddPostCommitAction(ThrowingRunnable runnable)
    {
        m_post_commit_actions.add(runnable);
    }

    public default void ExecutePostCommitActions() throws Exception
    {
        // The list is copied and cleared first, so actions queued during the run wait for the next
        // call. If one action throws, the rest of this batch are dropped.
        List<ThrowingRunnable> actions = new ArrayList<>(m_post_commit_actions);
        m_post_commit_actions.clear();
        for (ThrowingRunnable runnable : actions) {
            runnable.run();
        }
    }
}
