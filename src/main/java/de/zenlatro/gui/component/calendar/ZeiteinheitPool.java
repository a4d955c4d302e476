/*
 * A lazily created shared pool of Zeiteinheit objects, built on GenericObjectPool with
 * ZeiteinheitFactory. Get creates it on first use, GetZeiteinheit borrows an entry and Return
 * hands entries back. Exit closes the pool, so the next Get builds a new one.
 */
package de.zenlatro.gui.component.calendar;

import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;

import java.util.Collection;

import org.apache.commons.pool.impl.GenericObjectPool;

public class ZeiteinheitPool extends GenericObjectPool<Zeiteinheit> {
    static ZeiteinheitPool m_zeiteinheit_pool = null;

    public static ZeiteinheitPool Get() {
        Init();
        return m_zeiteinheit_pool;
    }

    private ZeiteinheitPool() {
        super(new ZeiteinheitFactory());
        InitProperty();
    }

    public Zeiteinheit GetZeiteinheit() {
        try {
            return borrowObject();
        } catch (Exception e) {
            // If borrowing throws, a fresh unpooled instance is returned, so callers always get an
            // object.
            return new Zeiteinheit();
        }
    }

    @Override
    public Zeiteinheit borrowObject() throws Exception {
        return super.borrowObject();
    }

    public static void Init() {
        if (m_zeiteinheit_pool == null)
            m_zeiteinheit_pool = new ZeiteinheitPool();
    }

    private void InitProperty() {
        setMaxActive(200);
        setMaxIdle(100);
        setMinIdle(10);

        // With the grow action, borrowing past the active limit creates new objects instead of
        // waiting.
        setWhenExhaustedAction(GenericObjectPool.WHEN_EXHAUSTED_GROW);

        setMaxWait(1000 * 10);

        setTestWhileIdle(true);
    }

    public static void Exit() {
        if (m_zeiteinheit_pool != null) {
            ExHelper.Execute((ThrowingRunnable) () -> m_zeiteinheit_pool.close());
            m_zeiteinheit_pool = null;
        }
    }

    public void Return(Zeiteinheit zeiteinheit) {
        if (zeiteinheit == null)
            return;
        ExHelper.Execute((ThrowingRunnable) () -> returnObject(zeiteinheit));
    }

    public void Return(Collection<Zeiteinheit> zeiteinheitCollection) {
        if (zeiteinheitCollection.isEmpty())
            return;

        // All returns run inside one call, so an exception from one returnObject ends the loop for
        // the rest.
        ExHelper.Execute((ThrowingRunnable) () -> {
            for(Zeiteinheit zeiteinheit : zeiteinheitCollection)
                returnObject(zeiteinheit);
        });
    }
}
