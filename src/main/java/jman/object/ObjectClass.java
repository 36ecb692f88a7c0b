/*
 * Models java.lang.Object as a singleton root class. Its getSuperclass returns null, which ends
 * the superclass walks in Class.getFields and Class.getField, and ArrayClass returns this instance
 * as its parent.
 */
package jman.object;

/** <code>java.lang.Object</code> class */
public class ObjectClass extends Class {

	private ObjectClass(){
	}

	public static final ObjectClass INSTANCE = new ObjectClass();

	//////////////////////////////////////////////////////////////////////
	// Object
	//////////////////////////////////////////////////////////////////////

	public int hashCode(){
		return ObjectClass.class.hashCode();
	}

	public boolean equals(Object rhs){
		if(this==rhs)
			return true;
		// Any ObjectClass counts as equal, so hashCode uses only the type's own hash.
		return rhs instanceof ObjectClass;
	}

	//////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////

	public static final String NAME = "java.lang.Object";

	public String getName(){
		return "java.lang.Object";
	}

	public Class getSuperclass(){
		return null;
	}

	public boolean isAbstract(){
		return true;
	}
}
