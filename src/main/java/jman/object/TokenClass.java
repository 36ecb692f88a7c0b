/*
 * Models the concrete Token type as a singleton whose superclass is NodeClass.INSTANCE, so a field
 * walk from it visits Token, then Node, and stops.
 */
package jman.object;

/** <code>Token</code> class */
public class TokenClass extends Class {

	private TokenClass(){
	}

	public static final TokenClass INSTANCE = new TokenClass();

	//////////////////////////////////////////////////////////////////////
	// Object
	//////////////////////////////////////////////////////////////////////
	
	public int hashCode(){
		return TokenClass.class.hashCode();
	}
	
	public boolean equals(Object rhs){
		if(this==rhs)
			return true;
		// Equality is by type alone; the private constructor leaves INSTANCE as the only instance
		// created in this class.
		return rhs instanceof TokenClass;
	}

	//////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////

	public static final String NAME = "Token";
	
	public String getName(){
		return "Token";
	}
	
	public Class getSuperclass(){
		return NodeClass.INSTANCE;
	}
	
	public boolean isAbstract(){
		return false;
	}
}
