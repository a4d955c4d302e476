/*
 * Creates Zeiteinheit instances for the pool and wipes them with Clear both when they are returned
 * and when they are destroyed, so a borrowed entry carries no old data; validation always
 * succeeds.
 */
package de.zenlatro.gui.component.calendar;

import org.apache.commons.pool.BasePoolableObjectFactory;

public class ZeiteinheitFactory extends BasePoolableObjectFactory<Zeiteinheit> {
    @Override
    public Zeiteinheit makeObject() throws Exception {
        return new Zeiteinheit();
    }

    @Override
    public void destroyObject(Zeiteinheit zeiteinheit) throws Exception {
        zeiteinheit.Clear();
    }

    @Override
    public void activateObject(Zeiteinheit zeiteinheit) throws Exception {
        //nothing to activate
    }

    @Override
    public boolean validateObject(Zeiteinheit zeiteinheit) {
        return true;
    }

    @Override
    public void passivateObject(Zeiteinheit zeiteinheit) throws Exception {
        zeiteinheit.Clear();
    }
}
