// Stand-in for ExpansionPanel's ExpansionLayoutCollection (see ExpansionLayout.java): the set of
// layouts a list registers and the listener each one gets (none unless a caller sets it).
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.Collection;
import java.util.LinkedHashSet;

public class ExpansionLayoutCollection {
    public final Collection<ExpansionLayout> expansions = new LinkedHashSet<>();
    public ExpansionLayout.Listener listener;
}
