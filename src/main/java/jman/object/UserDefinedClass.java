/*
 * Models a class defined by the user, holding its name, its ClassSymbol, an explicit superclass,
 * an abstract flag and its own declared fields. Identity rests on the name alone, so two instances
 * with the same name are equal whatever their fields or superclass. Lookup of a field by name goes
 * through a map built lazily from the declared list; setDeclaredFields discards that map so the
 * next lookup rebuilds it.
 */
package jman.object;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jman.cfg.ClassSymbol;

/** class whose definition is provided by user */
public class UserDefinedClass extends Class {
	
	private String name;
	private ClassSymbol classSymbol;
	private Class superclass;
	private boolean isAbstract;
	private List declaredFields;// List of jman.object.Field
	
	public UserDefinedClass(String name, ClassSymbol classSymbol, Class superclass, boolean isAbstract, List declaredFields){
		this.name=name;
		this.classSymbol=classSymbol;
		this.superclass=superclass;
		this.isAbstract=isAbstract;
		this.declaredFields=declaredFields;
	}

	//////////////////////////////////////////////////////////////////////
	// Object
	//////////////////////////////////////////////////////////////////////
	
	public int hashCode(){
		// Adds the name's hash to a per-type constant, in step with equals, which compares names
		// only.
		return UserDefinedClass.class.hashCode()+name.hashCode();
	}
	
	public boolean equals(Object rhs){
		if(this==rhs)
			return true;
		if(rhs instanceof UserDefinedClass)
			return equals((UserDefinedClass)rhs);
		return false;
	}

	public boolean equals(UserDefinedClass rhs){
		return name.equals(rhs.name);
	}

	//////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////

	public String getName(){
		return name;
	}
	
	public ClassSymbol toClassSymbol(){
		return classSymbol;
	}
	
	public Class getSuperclass(){
		return superclass;
	}
	
	public boolean isAbstract(){
		return isAbstract;
	}

	//////////////////////////////////////////////////////////////////////
	// Reflection
	//////////////////////////////////////////////////////////////////////
	
	public List getDeclaredFields(){
		return declaredFields;
	}

	public void setDeclaredFields(List declaredFields){
		this.declaredFields=declaredFields;
		// Drops the cached map so that getDeclaredField does not keep answering from the old list.
		nameToField=null;
	}
	
	private Map nameToField=null;// Map<String, Field>
	
	public Field getDeclaredField(String name){
		if(nameToField==null){
			nameToField=new HashMap(declaredFields.size());// Map<String, Field>
			for(Iterator it=declaredFields.iterator(); it.hasNext();){
				Field field=(Field)it.next();
				// When two fields share a name, the later one in the list replaces the earlier one
				// in the map.
				nameToField.put(field.getName(), field);
			}
		}
		return (Field)nameToField.get(name);
	}
}
