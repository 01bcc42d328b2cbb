exports.id = 'com.obsato.tifirebase';
