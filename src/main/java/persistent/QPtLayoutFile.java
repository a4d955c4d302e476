package persistent;

/** Class marker and schema of the stored class LayoutFile. */
public class QPtLayoutFile extends QPtFile
{
	static
	{
		SchemaRegistry.Def(QPtLayoutFile.class)
			// Name (set with 18301), file name (19604, set when the file comes in) and its suffix; the columns of the layout list.
			.Alias(19601, 18301)
			.Keys(19604, 19607, 19608)
			.Derived(19603, (o, a) -> de.zenlatro.core.helper.FileHelper.GetSuffix(o.GetDatenText(19604)).toLowerCase())
			.Text(20601, (o, a) -> o.GetDatenText(19601))
			.Text(20600, (o, a) -> o.GetDatenText(19603))
			.Text(5621, (o, a) -> o.GetDatenText(19601));
	}
}
