/*
 * Models the abstract Node type as a singleton with no superclass, so a Class.getFields walk stops
 * here; TokenClass names it as its parent.
 */
package jman.object;

/** <code>Node</code> class */
public class NodeClass extends Class {

	private NodeClass(){
	}

	public static final NodeClass INSTANCE = new NodeClass();

	//////////////////////////////////////////////////////////////////////
	// Object
	//////////////////////////////////////////////////////////////////////
	
	public int hashCode(){
		return NodeClass.class.hashCode();
	}
	
	public boolean equals(Object rhs){
		if(this==rhs)
			return true;
		// Equality is by type alone, which matches hashCode, since hashCode ignores instance
		// state.
		return rhs instanceof NodeClass;
	}

	//////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////

	public static final String NAME = "Node";
	
	public String getName(){
		return "Node";
	}
	
	public Class getSuperclass(){
		return null;
	}
	
	public boolean isAbstract(){
		return true;
	}
}
