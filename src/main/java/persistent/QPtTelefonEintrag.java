package persistent;

/** Class marker and schema of the stored class TelefonEintrag. */
public class QPtTelefonEintrag extends QPtObject
{
}
