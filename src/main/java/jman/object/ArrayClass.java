/*
 * Models a list type over one component class. The name renders as java.util.List with the
 * component's name inside a comment, and the superclass is the shared ObjectClass instance. Two
 * instances are equal when their components are equal.
 */
package jman.object;

/** <code>java.util.List</code> class */
public class ArrayClass extends Class {
	
	private Class component;
	
	public ArrayClass(Class component){
		assert component!=null;
		this.component=component;
	}

	//////////////////////////////////////////////////////////////////////
	// Object
	//////////////////////////////////////////////////////////////////////
	
	public int hashCode(){
		// Adds the component's hash to a per-type constant, so hashes stay in step with
		// equals(ArrayClass), which compares only the components.
		return ArrayClass.class.hashCode()+component.hashCode();
	}
	
	public boolean equals(Object rhs){
		if(this==rhs)
			return true;
		if(rhs instanceof ArrayClass)
			return equals((ArrayClass)rhs);
		return false;
	}
	
	public boolean equals(ArrayClass rhs){
		return component.equals(rhs.component);
	}
	
	//////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////

	public String getName(){
		return "java.util.List/*<"+component.getName()+">*/";
	}

	public Class getSuperclass(){
		return ObjectClass.INSTANCE;
	}
	
	public boolean isAbstract(){
		return false;
	}
	
	//////////////////////////////////////////////////////////////////////
	// ArrayClass
	//////////////////////////////////////////////////////////////////////

	public Class getComponentType(){
		return component;
	}
}
