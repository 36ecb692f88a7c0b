/*
 * Derives the class model of a grammar: each class symbol of the context-free grammar becomes a
 * UserDefinedClass, and each class then gets fields inferred from the labels in its productions.
 * analyze must run first, because it stores the log, root, grammars and name map that buildType
 * and the label walk read from instance fields. All types are built before any fields, so label
 * lookups by name find every class. Field types are merged bottom-up: a label repeated in one
 * production becomes an array, and labels from alternative productions are unified through their
 * nearest common superclass.
 */
package jman.def;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jman.Log;
import jman.cfg.CFGProduction;
import jman.cfg.ClassSymbol;
import jman.cfg.ContextFreeGrammar;
import jman.cfg.LabeledSymbol;
import jman.cfg.NamedTokenSymbol;
import jman.cfg.NonterminalSymbol;
import jman.cfg.StringTokenSymbol;
import jman.cfg.TerminalSymbol;
import jman.lrg.LR1Grammar;
import jman.object.ArrayClass;
import jman.object.Class;
import jman.object.Field;
import jman.object.NodeClass;
import jman.object.TokenClass;
import jman.object.UserDefinedClass;
import jman.parser.BasicParser.ClassDefinition;
import jman.parser.BasicParser.Definition;
import jman.parser.Parser.Root;

class DefaultTypeAnalyzerProcessor {
    private Log log;
    private Root root;
    private ContextFreeGrammar cfg;
    private LR1Grammar lrg;
    /**
     * Maps a class name to its built type; a null value marks a class whose superclass chain is
     * still being resolved.
     */
    private Map nameToType;
    
    /**
     * <p>Creates a Map from class name to a Class which are defined in the parameters.</p>
     */
    public Map analyze(Log log, Root root, ContextFreeGrammar cfg, LR1Grammar lrg) {
        this.log = log;
        this.root = root;
        this.cfg = cfg;
        this.lrg = lrg;
        
        this.nameToType = new HashMap();
        // First pass builds a type for every class symbol, building superclasses on demand as they
        // are reached.
        for(Iterator it = cfg.nonterminalSymbols().iterator(); it.hasNext();) {
            Object symbol = it.next();
            if(symbol instanceof ClassSymbol) {
                ClassSymbol cs = (ClassSymbol)symbol;
                buildType(nameToType, cs.getDefinition());
            }
        }
        
        // Second pass runs only after all types exist, since the label walk looks up class symbols
        // by name in nameToType.
        for(Iterator it = nameToType.values().iterator(); it.hasNext();) {
            Class type = (Class)it.next();
            if(type instanceof UserDefinedClass) {
                makeField((UserDefinedClass)type);
            }
        }
        
        return nameToType;
    }
    
    /**
     * Returns the cached type when the name is already present, so each class is built once even
     * when it is first reached as a superclass.
     */
    public Class buildType(Map nameToType, ClassDefinition def) {
        String name = def.identifier().image();
        if(nameToType.containsKey(name)) {
            return (Class)nameToType.get(name);
        }
        
        // When the superclass name is undefined, not a class, or a class still being built (a
        // superclass cycle, marked by null), the error is logged and the type falls back to
        // NodeClass.
        nameToType.put(name, null);
        Class superclass = NodeClass.INSTANCE;
        if(def.superClass() != null) {
            String superName = def.superClass().image();
            Definition superDefinition = root.getDefinition(superName);
            if(superDefinition == null) {
                log.error(def.superClass(), "The {0} is not defined.", def.superClass());
            }else if(!(superDefinition instanceof ClassDefinition)) {
                log.error(def.superClass(), "The {0} is not a class.", def.superClass());
            }else if(nameToType.containsKey(superName) && nameToType.get(superName) == null) {
                log.error(def.superClass(), "The {0} is a subclass of itself.", def.superClass());
            }else {
                superclass = buildType(nameToType, (ClassDefinition)superDefinition);
            }
        }
        
        // A class with no matching nonterminal in the LR(1) grammar is marked abstract; the check
        // depends on ClassSymbol equality with a freshly made symbol.
        boolean isAbstract = !lrg.nonterminalSymbols().contains(new ClassSymbol(name, def, def.identifier()));
        // Fields start empty and are filled in later by makeField.
        Class result = new UserDefinedClass(name, new ClassSymbol(name, def, def.identifier()), superclass, isAbstract, Collections.EMPTY_LIST);
        nameToType.put(name, result);
        
        return result;
    }
    
    /**
     * Turns the label-to-type map of the class's productions into one declared Field per label.
     */
    public void makeField(UserDefinedClass type) {
        // The walk starts at the class symbol with no inherited labels and no visited symbols.
        Map map = getMapPropertyNameToType(Collections.EMPTY_SET, type.toClassSymbol(), Collections.EMPTY_SET, Collections.EMPTY_SET);
        List fields = new ArrayList(map.size());
        for(Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String label = (String)entry.getKey();
            Class t = (Class)entry.getValue();
            fields.add(new Field(type, label, t));
        }
        
        type.setDeclaredFields(fields);
    }
    
    /**
     * Collects label types from every production of symbol, descending into plain nonterminals but
     * stopping at terminals and class symbols, which contribute only a type. labels holds the
     * labels inherited from the parent occurrence, doing holds the symbols on the current path,
     * and looped holds those met twice on it.
     */
    private Map getMapPropertyNameToType(Set labels, NonterminalSymbol symbol, Set doing, Set looped) {
        // A symbol entered again after it has already recurred on this path contributes nothing,
        // which ends recursion through a grammar cycle after one extra pass.
        if(looped.contains(symbol)) {
            return Collections.EMPTY_MAP;
        }
        
        Map result = new HashMap();
        
        // Copies keep each branch's path sets from leaking into sibling branches.
        doing = new HashSet(doing);
        looped = new HashSet(looped);
        if(!doing.add(symbol)) {
            looped.add(symbol);
        }
        
        for(Iterator outer = cfg.productionsFromLHS(symbol).iterator(); outer.hasNext();) {
            CFGProduction production = (CFGProduction)outer.next();
            Map productionResult = new HashMap();
            for(Iterator inner = production.rhs().iterator(); inner.hasNext();) {
                LabeledSymbol ls = (LabeledSymbol)inner.next();
                
                Set newLabels;
                // The $label placeholder is replaced by the labels inherited from the enclosing
                // occurrence, so a helper nonterminal can pass its caller's label on to its own
                // symbols.
                if(ls.labels().contains("$label") ){
                    newLabels = new HashSet(ls.labels());
                    newLabels.remove("$label");
                    newLabels.addAll(labels);
                }else {
                    newLabels = ls.labels();
                }
                
                
                Iterator innest = newLabels.iterator();
                if(innest.hasNext()) {
                    // Only class symbols and token symbols carry a type; other symbols add no type
                    // here, though plain nonterminals still pass their labels down below.
                    Class type = null;
                    if(ls.symbol() instanceof ClassSymbol) {
                        ClassSymbol cs = (ClassSymbol)ls.symbol();
                        type = (Class)nameToType.get(cs.name());
                    }else if(ls.symbol() instanceof NamedTokenSymbol || ls.symbol() instanceof StringTokenSymbol) {
                        type = TokenClass.INSTANCE;
                    }
                    
                    if(type != null) {
                        while(innest.hasNext()) {
                            String label = (String) innest.next();
                            Class old = (Class)productionResult.get(label);
                            // Within one production, a label seen a second time combines
                            // sequentially into an array.
                            productionResult.put(label, getSequentialIntegrateType(old, type));
                        }
                    }
                }
                
                if(ls.symbol() instanceof TerminalSymbol || ls.symbol() instanceof ClassSymbol) {
                    continue;
                }
                
                // The child's labels merge sequentially into this production, because the child's
                // symbols follow in the same sequence.
                Map map = getMapPropertyNameToType(newLabels, (NonterminalSymbol)ls.symbol(), doing, looped);
                for(innest = map.entrySet().iterator(); innest.hasNext();) {
                    Map.Entry entry = (Map.Entry) innest.next();
                    String label = (String)entry.getKey();
                    Class type = (Class)entry.getValue();
                    Class old = (Class)productionResult.get(label);
                    productionResult.put(label, getSequentialIntegrateType(old, type));
                }
            }
            
            // Alternative productions merge selectively, so a label's type covers every production
            // that sets it.
            for(Iterator inner = productionResult.entrySet().iterator(); inner.hasNext();) {
                Map.Entry entry = (Map.Entry) inner.next();
                String label = (String)entry.getKey();
                Class type = (Class)entry.getValue();
                Class old = (Class)result.get(label);
                result.put(label, getSelectiveIntegrateType(old, type));
            }
        }
        
        return result;
    }
    
    /*
     * this method is used like the resulting properties in the sequence A and B.
     */
    private Class getSequentialIntegrateType(Class old, Class added) {
        // Two occurrences of a label become an array of the common superclass of their component
        // types; for example, Token then Token gives an array of Token, and an array of A then B
        // gives an array of the common superclass of A and B.
        if(old == null) return added;
        if(added == null) return old;
        if(old instanceof ArrayClass) {
            ArrayClass ac = (ArrayClass)old;
            old = ac.getComponentType();
        }
        if(added instanceof ArrayClass) {
            ArrayClass ac = (ArrayClass)added;
            added = ac.getComponentType();
        }
        Class commonSuperType = getCommonSuperType(old, added);
        return new ArrayClass(commonSuperType);
    }
    
    /*
     * this method is used like the resulting properties in the sequence A or B.
     */
    private Class getSelectiveIntegrateType(Class old, Class added) {
        // The result is an array when either side is one and otherwise just the common superclass;
        // an absent old value takes the added type unchanged.
        if(old == null) return added;
        
        boolean array = false;
        if(old instanceof ArrayClass) {
            ArrayClass ac = (ArrayClass)old;
            old = ac.getComponentType();
            array = true;
        }
        if(added instanceof ArrayClass) {
            ArrayClass ac = (ArrayClass)added;
            added = ac.getComponentType();
            array = true;
        }
        Class commonSuperType = getCommonSuperType(old, added);
        if(array) {
            return new ArrayClass(commonSuperType);
        }else {
            return commonSuperType;
        }
    }
    
    
    /**
     * Finds the deepest class shared by both superclass chains, or returns null when the chains
     * share no root.
     */
    private Class getCommonSuperType(Class type1, Class type2) {
        LinkedList supers1 = new LinkedList();
        LinkedList supers2 = new LinkedList();
        
        // Chains are built root first, so both lists can be walked in step from the top.
        for(; type1 != null; type1 = type1.getSuperclass()) {
            supers1.addFirst(type1);
        }
        
        for(; type2 != null; type2 = type2.getSuperclass()) {
            supers2.addFirst(type2);
        }
        
        Class result = null;
        // For example, the chains Node, A, B and Node, A, C match on Node and A, then stop at B
        // versus C and return A; when one type is an ancestor of the other, the shorter chain ends
        // the loop and that type is returned.
        for(Iterator it1 = supers1.iterator(), it2 = supers2.iterator(); it1.hasNext() && it2.hasNext();) {
            Class t1 = (Class)it1.next();
            Class t2 = (Class)it2.next();
            if(t1.equals(t2)) {
                result = t1;
            }else {
                return result;
            }
        }
        return result;
    }
}
