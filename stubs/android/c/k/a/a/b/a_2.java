// Stand-in for ExpansionPanel's ExpansionLayoutCollection (see ExpansionLayout.java): the set of
// layouts a list registers (a) and the listener each one gets (c; none unless a caller sets it).
package c.k.a.a.b;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.Collection;
import java.util.LinkedHashSet;

public class a_2 {
    public final Collection<ExpansionLayout> a = new LinkedHashSet<>();
    public ExpansionLayout.f_2 c;
}
