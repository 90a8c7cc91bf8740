/*
 * Loads the system build.prop file from the root system directory into a Properties object and
 * exposes lookups over it. Instances come only from create(), and each call reads the file again.
 * An IOException from opening or parsing the file reaches the caller.
 */
package com.jalrotro.cash.util.rom;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp
{
    private final Properties properties;

    private BuildProp( ) throws IOException
    {
        properties = new Properties( );
        FileInputStream fis = new FileInputStream( new File( Environment.getRootDirectory( ), "build.prop" ) );
        // Parses the file's key=value lines in the standard Properties format.
        properties.load( fis );
    }

    public boolean hasKey( Object key )
    {
        return properties.containsKey( key );
    }

    public boolean hasValue( Object value )
    {
        return properties.containsValue( value );
    }

    /**
     * The entry, key and value views are backed by the loaded Properties, not copied.
     */
    public Set<Map.Entry<Object,Object>> getEntries( )
    {
        return properties.entrySet( );
    }

    /**
     * Returns null when the key is absent.
     */
    public String getProperty( String name )
    {
        return properties.getProperty( name );
    }

    public String getProperty( String name, String defaultValue )
    {
        return properties.getProperty( name, defaultValue );
    }

    public boolean isEmpty( )
    {
        return properties.isEmpty( );
    }

    public Enumeration<Object> getKeys( )
    {
        return properties.keys( );
    }

    public Set<Object> getKeySet( )
    {
        return properties.keySet( );
    }

    public int getSize( )
    {
        return properties.size( );
    }

    public Collection<Object> getValues( )
    {
        return properties.values( );
    }

    public static BuildProp create( ) throws IOException
    {
        return new BuildProp( );
    }

}
