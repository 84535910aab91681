/*
 * Prints Hello World! to standard output when run; nothing else.
 */
package com.rallavia.platform.common;

/**
 * Hello world!
 *
 */
public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
