/*
 * Merges anonymous nonterminals whose productions match once anonymous symbols are read as group
 * IDs. convert runs divideGroups first, then buildGrammar. divideGroups puts every anonymous
 * symbol in one group and keeps splitting any group whose members give different getKey values.
 * buildGrammar keeps the first symbol of each group, drops the other members' productions and
 * points right-hand sides at the kept symbols. The fields hold per-call state that both steps
 * share.
 */
package jman.def;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import jman.CFGConverter;
import jman.Log;
import jman.cfg.AnonymousSymbol;
import jman.cfg.CFGProduction;
import jman.cfg.ClassSymbol;
import jman.cfg.ContextFreeGrammar;
import jman.cfg.LabeledSymbol;
import jman.cfg.NonterminalSymbol;

class CFGCompressorProcessor implements CFGConverter {
	public CFGCompressorProcessor() {
	}

	private Log log = null;
	private ContextFreeGrammar input = null;

	public ContextFreeGrammar convert(Log log, ContextFreeGrammar input) {
		this.log = log;
		this.input = input;

		divideGroups();
		return buildGrammar();
	}

	/**
	 * symbolToGroupID[anonymousSymbol] = groupIDInteger
	 */
	private Map/* <AnonymousSymbol,Integer> */symbolToGroupID = null;

	/**
	 * groups[groupIDInteger] = symbol_collection
	 */
	private List/* <Collection<AnonymousSymbol>> */groups = null;

	private void divideGroups() {
		symbolToGroupID = new HashMap();
		Integer zero = new Integer(0);
		for (Iterator it = input.nonterminalSymbols().iterator(); it.hasNext();) {
			NonterminalSymbol symbol = (NonterminalSymbol) it.next();
			if (symbol instanceof AnonymousSymbol) {
				symbolToGroupID.put(symbol, zero);
			}
		}
		groups = new ArrayList(symbolToGroupID.size());
		// With no anonymous symbols, groups stays empty and buildGrammar copies every production
		// unchanged.
		if (symbolToGroupID.isEmpty()) {
			return;
		}
		// Group 0 is the key-set view of symbolToGroupID. It is only read, and set() replaces it
		// if it splits, so the view is never changed through the group list.
		groups.add(symbolToGroupID.keySet());

		// The loop cycles over the group list and wraps at the end. lastModifiedIndex marks the
		// last group that split, and coming back to it without a split means a full round changed
		// nothing. Example: A -> x, B -> x, C -> A give keys {[x]}, {[x]} and {[0]}, so {A,B} and
		// {C} separate, and the next visit to each finds no further split.
		int lastModifiedIndex = 0;
		for (int index = 0;; ++index) {
			if (index >= groups.size()) {
				index -= groups.size();
			}
			Collection group = (Collection) groups.get(index);
			// A single symbol cannot split, but reaching lastModifiedIndex here still ends the
			// round.
			if (group.size() == 1) {
				if (lastModifiedIndex == index) {
					return;
				}
				continue;
			}
			// remainder counts the members not yet visited. It sizes an ArrayList for small
			// groups, and a LinkedList is used once it reaches 10.
			int remainder = group.size();
			Map keyToGroup = new HashMap();
			for (Iterator it = group.iterator(); it.hasNext();) {
				AnonymousSymbol symbol = (AnonymousSymbol) it.next();

				--remainder;

				// Every key in this group reads the group IDs from before this pass, because new
				// IDs are written only after all keys are built.
				Object key = getKey(symbol);

				Collection newGroup = (Collection) keyToGroup.get(key);
				if (newGroup == null) {
					newGroup = (remainder < 10 ? (Collection) (new ArrayList(
							remainder)) : (Collection) (new LinkedList()));
					keyToGroup.put(key, newGroup);
				}
				newGroup.add(symbol);
			}

			if (keyToGroup.size() == 1) {
				if (lastModifiedIndex == index) {
					return;
				}
				continue;
			}

			lastModifiedIndex = index;

			// Every subgroup except the last takes a new ID equal to the index it is appended at.
			// The last one takes over this index, so its members keep their current IDs. Which
			// subgroup stays depends on HashMap iteration order.
			for (Iterator it = keyToGroup.values().iterator(); it.hasNext();) {
				Collection newGroup = (Collection) it.next();
				if (it.hasNext()) {
					Integer newID = new Integer(groups.size());
					for (Iterator i = newGroup.iterator(); i.hasNext();) {
						AnonymousSymbol symbol = (AnonymousSymbol) i.next();
						symbolToGroupID.put(symbol, newID);
					}
					groups.add(newGroup);
				} else {
					groups.set(index, newGroup);
				}
			}
		}
	}

	/**
	 * The key is the set of the symbol's right-hand sides. Each side is copied with its anonymous
	 * symbols replaced by their group Integer, and other entries are left as LabeledSymbols. The
	 * left-hand side is not part of the key, and identical sides collapse within the set.
	 */
	private Object getKey(AnonymousSymbol symbol) {
		Set/* <List> */result = new HashSet();
		for (Iterator it = input.productionsFromLHS(symbol).iterator(); it
				.hasNext();) {
			CFGProduction p = (CFGProduction) it.next();
			List keyRhs = new ArrayList(p.rhs());
			for (ListIterator i = keyRhs.listIterator(); i.hasNext();) {
				LabeledSymbol labeledSymbol = (LabeledSymbol) i.next();
				if (labeledSymbol.symbol() instanceof AnonymousSymbol) {
					i.set(symbolToGroupID.get(labeledSymbol.symbol()));
				}
			}
			result.add(keyRhs);
		}
		return result;
	}

	private ContextFreeGrammar buildGrammar() {
		// Here, groups has created.

		List/* <AnonymousSymbol> */representers = new ArrayList(groups.size());
		for (int index = 0; index < groups.size(); ++index) {
			Collection group = (Collection) groups.get(index);
			// The first member of each group represents it, and its index in representers equals
			// the group ID.
			AnonymousSymbol symbol = (AnonymousSymbol) group.iterator().next();
			representers.add(symbol);
		}
		Set/* <AnonymousSymbol> */representerSet = new HashSet(representers);

		ClassSymbol startSymbol = input.startSymbol();
		// The productions go into a HashSet, so rewritten productions that compare equal are kept
		// only once.
		Set/* <CFGProduction> */productions = new HashSet(input.productions()
				.size());
		for (Iterator it = input.productions().iterator(); it.hasNext();) {
			CFGProduction p = (CFGProduction) it.next();
			NonterminalSymbol lhs = p.lhs();
			// Productions whose left-hand side is an anonymous symbol other than its group's
			// representative are dropped.
			if (lhs instanceof AnonymousSymbol
					&& (!representerSet.contains(lhs))) {
				continue;
			}

			List/* <LabeledSymbol> */rhs = new ArrayList(p.rhs());
			for (ListIterator i = rhs.listIterator(); i.hasNext();) {
				LabeledSymbol labeledSymbol = (LabeledSymbol) i.next();
				if (labeledSymbol.symbol() instanceof AnonymousSymbol) {
					Integer id = (Integer) symbolToGroupID.get(labeledSymbol.symbol());
					AnonymousSymbol symbol = (AnonymousSymbol) representers.get(id.intValue());
					// The symbol is swapped for its group's representative, and the original
					// labels are kept.
					labeledSymbol = new LabeledSymbol(labeledSymbol.labels(),
							symbol);
					i.set(labeledSymbol);
				}
			}

			productions.add(new CFGProduction(lhs, rhs));
		}

		return new ContextFreeGrammar(productions, startSymbol);
	}
}
