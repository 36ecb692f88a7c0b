package jman.object;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Semantically represents a class.
 */
public abstract class Class {

	//////////////////////////////////////////////////////////////////////
	// Object
	//////////////////////////////////////////////////////////////////////

	public abstract int hashCode();

	public abstract boolean equals(Object obj);
	
	//////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////

	/** Returns full-qualified name of the class. */
	public abstract String getName();
	
	public abstract Class getSuperclass();

	/** Returns the superclasses as a list: this model has one, or none. */
	public List getSuperclasses(){
		if(getSuperclass()==null)
			return Collections.EMPTY_LIST;
		return Collections.singletonList(getSuperclass());
	}
	
	public abstract boolean isAbstract();

	//////////////////////////////////////////////////////////////////////
	// Reflection
	//////////////////////////////////////////////////////////////////////

	/** Returns all fields including the super classes. */
	public Collection getFields(){
		// The TreeMap orders the result by field name, not by declaration order or class depth.
		Map map=new TreeMap();
		// Walks from this class up to a root whose superclass is null; a cycle in the superclass
		// chain would never end.
		for(Class c=this; c!=null; c=c.getSuperclass()){
			for(Iterator it=c.getDeclaredFields().iterator(); it.hasNext();){
				Field field=(Field)it.next();
				// Subclasses are visited first, so a subclass field hides a superclass field with
				// the same name.
				if(!map.containsKey(field.getName()))
					map.put(field.getName(), field);
			}
		}
		return map.values();
	}

	/** Returns the specified field. */
	public Field getField(String name){
		Field field=getDeclaredField(name);
		// Searches the nearest class first and returns null when no class up the chain declares
		// the name.
		if(field==null&&getSuperclass()!=null)
			field=getSuperclass().getField(name);
		return field;
	}

	/**
	 * Returns all fields declared in the class.
	 *
	 * Intended to override in UserDefinedClass.
	 */
	public List getDeclaredFields(){
		// Classes with no user-supplied definition declare no fields of their own.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns the specified field declared in the class.
	 *
	 * Intended to override in UserDefinedClass.
	 */
	public Field getDeclaredField(String name){
		return null;
	}
}
