package de.zenlatro.jpa.helper;

import de.zenlatro.core.helper.DefaultProtokollHandler;

/** Protocol of a post dispatch run: messages per document (by uid text) and the overall result. */
public class DefaultPostausgangProtokollHandler extends DefaultProtokollHandler
{
}
