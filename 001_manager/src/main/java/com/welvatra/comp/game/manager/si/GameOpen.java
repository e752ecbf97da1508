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

	public GameOpen(Context mContext, String DexPlugName) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		context = mContext;		
		System.out.println("启动GameOpen " + DexPlugName);
		load(DexPlugName,"com.welvatra.comp.game.plug.open.GameOpen");
		init(Config.SdGameDir, mContext);
	}
	@Override
	public void init(String SdGameDir, Context context) {
		Methodinvoke("init", new Class[]{String.class, Context.class}, SdGameDir, context);
	}

	@Override
	public Object startGame() {
		return Methodinvoke("startGame", null, null);
	}
	
    // Calls a public method of the loaded plugin instance by reflection; returns null on failure
    private Object Methodinvoke(String methodName, Class<?>[] key, Object... obj)
    {
        Method method;  
        Object temp = null;
        try {
            method = pluginClass.getMethod(methodName, key); 
            temp = method.invoke(pluginInstance, obj);
        } catch (Exception e) {             
            e.printStackTrace();  
            temp = null;
        }
        return temp;
    }

	
    @SuppressLint("NewApi")
    private void load( String libpath, String packagename) throws ClassNotFoundException, InstantiationException, IllegalAccessException    
    {    
    	DexClassLoader ucl = new DexClassLoader(libpath, context.getDir("\\DexCache", 0).getPath(), null, ClassLoader.getSystemClassLoader());
        pluginClass = ucl.loadClass(packagename);
        pluginInstance = pluginClass.newInstance();  
    }  


}
