/*
 * Loads a game plug-in class from a dex or jar file and drives it by reflection. The constructor
 * loads the class named by Config.PlugAPI, creates an instance through its no-argument
 * constructor, and calls the plug-in's init with Config.SdGameDir. startGame then calls the
 * plug-in's startGame. Calls are matched by method name and parameter types, so the plug-in class
 * need not implement IGameOpen.
 */
package com.welvatra.comp.game.manager.si;

import java.lang.reflect.Method;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welvatra.comp.game.adapter.plug.open.IGameOpen;
import com.welvatra.comp.game.manager.Config;

import dalvik.system.DexClassLoader;

public class GameOpen implements IGameOpen{
	Context context;
	private Class<?> pluginClass;  
    private Object pluginInstance; 

	public GameOpen(Context mContext, String dexPlugPath) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		context = mContext;		
		System.out.println("启动GameOpen " + dexPlugPath);
		load(dexPlugPath, Config.PlugAPI);
		init(Config.SdGameDir, mContext);
	}
	@Override
	public void init(String SdGameDir, Context context) {
		invokeMethod("init", new Class[]{String.class, Context.class}, SdGameDir, context);
	}

	@Override
	public Object startGame() {
		return invokeMethod("startGame", null, null);
	}
	
    // Calls a public method of the loaded plugin instance by reflection; returns null on failure
    private Object invokeMethod(String methodName, Class<?>[] parameterTypes, Object... args)
    {
        Method method;  
        Object result = null;
        try {
            // getMethod finds only public methods, inherited ones included. Any failure, whether a
            // missing method or an exception thrown inside the plug-in, is printed and returned as
            // null, so callers see it the same as a null result.
            method = pluginClass.getMethod(methodName, parameterTypes); 
            result = method.invoke(pluginInstance, args);
        } catch (Exception e) {             
            e.printStackTrace();  
            result = null;
        }
        return result;
    }

	
    @SuppressLint("NewApi")
    private void load( String libpath, String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException    
    {    
    	// Optimized dex output goes to the app-private folder named by Config.DexCacheDirName.
    	// With the system class loader as parent, the plug-in resolves framework classes and its
    	// own classes, not the app's.
    	DexClassLoader ucl = new DexClassLoader(libpath, context.getDir(Config.DexCacheDirName, 0).getPath(), null, ClassLoader.getSystemClassLoader());
        pluginClass = ucl.loadClass(className);
        pluginInstance = pluginClass.newInstance();  
    }  


}
